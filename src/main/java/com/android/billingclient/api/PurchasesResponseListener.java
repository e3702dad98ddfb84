/*
 * Callback contract with a raw-typed list; the compiler does not check its element type.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Gets the purchases of a product type (never a null list).
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List purchases);
}
