/*
 * Immutable carrier of one query: a single product type applies to every id in the list.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Parameters of a product details query: the product type and the ids of the products.
 */
public final class QueryProductDetailsParams {
    public final String productType;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through here.
     */
    public final List<String> productIds;

    public QueryProductDetailsParams(@NonNull String productType, @NonNull List<String> productIds) {
        this.productType = productType;
        this.productIds = productIds;
    }
}
