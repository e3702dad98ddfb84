/*
 * Callback contract; each ProductDetails in the list carries its product's raw JSON.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Gets the details of the products asked for.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
