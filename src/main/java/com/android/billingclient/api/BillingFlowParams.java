/*
 * Holds no state and cannot be instantiated; it only serves as the enclosing name for
 * ProductDetailsParams.
 */
package com.android.billingclient.api;

/**
 * Parameters of a billing flow; only the product part is named by the code.
 */
public final class BillingFlowParams {
    private BillingFlowParams() {}

    /** One product of a billing flow. */
    public static final class ProductDetailsParams {
    }
}
