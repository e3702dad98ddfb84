/*
 * A callback with a single method that receives the result together with the reporting details,
 * which are null when the service's answer has no details JSON or the call timed out.
 */
package com.android.billingclient.api;

import app.billing.ExternalTransactionInfo;

/**
 * Gets the external transaction token for an alternative-billing purchase, null when there is none.
 */
public interface AlternativeBillingOnlyReportingDetailsListener {
    void onAlternativeBillingOnlyTokenResponse(BillingResult billingResult, ExternalTransactionInfo reportingDetails);
}
