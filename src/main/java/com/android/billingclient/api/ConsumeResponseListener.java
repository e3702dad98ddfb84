/*
 * Callback contract; the token identifies which purchase the result refers to.
 */
package com.android.billingclient.api;

/**
 * Gets the answer to consuming a purchase, with the purchase's token.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
