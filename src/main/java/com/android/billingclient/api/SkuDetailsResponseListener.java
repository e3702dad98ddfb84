/*
 * Callback contract with a raw-typed list, so the compiler does not check its elements.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Gets the details of the SKUs asked for; the list may be null.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList);
}
