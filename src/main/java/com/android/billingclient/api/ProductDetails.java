/*
 * Immutable holder of the raw JSON string; no parsing happens here.
 */
package com.android.billingclient.api;

/**
 * Details of one product, as the billing service gives them (JSON).
 */
public final class ProductDetails {
    public final String json;

    public ProductDetails(String json) {
        this.json = json;
    }
}
