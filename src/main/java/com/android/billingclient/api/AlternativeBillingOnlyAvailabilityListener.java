/*
 * A callback with a single method whose BillingResult response code tells whether the feature is
 * available.
 */
package com.android.billingclient.api;

/**
 * Gets whether alternative billing only is available to the user.
 */
public interface AlternativeBillingOnlyAvailabilityListener {
    void onAlternativeBillingOnlyAvailabilityResponse(BillingResult billingResult);
}
