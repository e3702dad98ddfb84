/*
 * Callback contract; the list is raw-typed, so its element type is not checked at compile time.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Gets the purchase history of a product type; the list may be null.
 */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List purchaseHistoryRecords);
}
