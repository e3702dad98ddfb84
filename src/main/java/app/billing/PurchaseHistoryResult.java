/*
 * Immutable pairing of a billing result with the purchase history list parsed alongside it, read
 * by the history query task through its two getters.
 */
package app.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Carrier of data from parsed PurchaseHistory result.
 */
public final class PurchaseHistoryResult {
    /**
     * Stored as given without a null check, so it may be null.
     */
    public final List purchases;
    public final BillingResult billingResult;

    public PurchaseHistoryResult(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return billingResult;
    }

    public final List getPurchases() {
        return purchases;
    }
}
