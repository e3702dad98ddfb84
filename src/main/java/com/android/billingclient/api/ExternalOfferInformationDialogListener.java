/*
 * Callback contract; only a BillingResult comes back, with no further payload.
 */
package com.android.billingclient.api;

/**
 * Gets the outcome of the external-offer information dialog.
 */
public interface ExternalOfferInformationDialogListener {
    void onExternalOfferInformationDialogResponse(BillingResult billingResult);
}
