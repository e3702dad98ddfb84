/*
 * A callback with a single method that receives the dialog's outcome as a BillingResult, or a
 * failure when the dialog could not be shown.
 */
package com.android.billingclient.api;

/**
 * Gets the outcome of the alternative-billing-only information dialog.
 */
public interface AlternativeBillingOnlyInformationDialogListener {
    void onAlternativeBillingOnlyInformationDialogResponse(BillingResult billingResult);
}
