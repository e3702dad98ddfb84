/*
 * Callback contract pairing a BillingResult with the details; read the result's code before
 * touching the details.
 */
package com.android.billingclient.api;

import app.billing.ExternalTransactionDetails;

/**
 * Gets the external transaction token for an external offer, null when there is none.
 */
public interface ExternalOfferReportingDetailsListener {
    void onExternalOfferReportingDetailsResponse(BillingResult billingResult, ExternalTransactionDetails reportingDetails);
}
