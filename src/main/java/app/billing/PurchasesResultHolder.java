/*
 * Immutable pairing of a billing result with a purchase list that may be null. The purchases query
 * task checks the list before forwarding it.
 */
package app.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Carrier of data from parsed Purchases result.
 */
public final class PurchasesResultHolder {
    @Nullable
    public final List purchases;
    public final BillingResult billingResult;

    public PurchasesResultHolder(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return billingResult;
    }

    @Nullable
    public final List getPurchases() {
        return purchases;
    }
}
