package com.android.billingclient.api;

/**
 * Makes billing results.
 */
public final class o00Oo0_2 {
    private o00Oo0_2() {}

    /** A result with the given response code and debug message. */
    public static BillingResult OooO00o(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
