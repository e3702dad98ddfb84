/*
 * Single factory for BillingResult, whose constructor is package-private; the private constructor
 * keeps this holder from being instantiated.
 */
package com.android.billingclient.api;

/**
 * Makes billing results.
 */
public final class BillingResults {
    private BillingResults() {}

    /** A result with the given response code and debug message. */
    public static BillingResult of(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
