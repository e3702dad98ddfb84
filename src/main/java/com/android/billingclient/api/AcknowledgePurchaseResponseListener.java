/*
 * A callback with a single method that receives the BillingResult of an acknowledge call.
 */
package com.android.billingclient.api;

/**
 * Gets the answer to acknowledging a purchase.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
