/*
 * Callback contract; the result's response code alone carries the availability answer.
 */
package com.android.billingclient.api;

/**
 * Gets whether external offers are available to the user.
 */
public interface ExternalOfferAvailabilityListener {
    void onExternalOfferAvailabilityResponse(BillingResult billingResult);
}
