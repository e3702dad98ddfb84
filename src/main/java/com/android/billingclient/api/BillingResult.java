/*
 * Immutable pair of a code and a message, set once by the package-private constructor, so only
 * code in this package, such as BillingResults, makes instances.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * The outcome of a billing call: a response code (BillingResponseCode of the billing library's
 * docs: OK 0, SERVICE_DISCONNECTED -1, SERVICE_UNAVAILABLE 2, BILLING_UNAVAILABLE 3,
 * ITEM_NOT_OWNED 8, ...) and a debug message. Made by BillingResults.
 */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the message as stored; results built by BillingClientBase.result carry an empty
     * string, not null, when the service sent none.
     */
    @NonNull
    public String getDebugMessage() {
        return debugMessage;
    }
}
