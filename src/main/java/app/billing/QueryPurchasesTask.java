/*
 * Runs a purchases query for one product type when an executor calls it and reports the outcome to
 * the listener. The billing result is passed unchanged, and the purchase list is checked for null
 * before it is sent. call() returns null, so the listener is the only channel for results.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzco;

import java.util.concurrent.Callable;

/**
 * Queries purchases and hands them to the listener, or an empty list when there are none.
 */
public final class QueryPurchasesTask implements Callable {
    public final BillingClient client;
    public final String productType;
    public final PurchasesResponseListener listener;

    public QueryPurchasesTask(BillingClient client, String productType, PurchasesResponseListener listener) {
        this.productType = productType;
        this.listener = listener;
        this.client = client;
    }

    @Override
    public final Object call() throws Exception {
        // The query returns the parsed holder directly, so the executor thread waits until it is
        // built. The constant 9 is passed through unchanged.
        PurchasesResultHolder purchasesResult = BillingClient.queryPurchases(client, productType, 9);
        // A null purchase list is never forwarded. The else branch substitutes the value from
        // zzco.zzl() together with the same billing result.
        if (purchasesResult.getPurchases() != null) {
            listener.onQueryPurchasesResponse(purchasesResult.getBillingResult(), purchasesResult.getPurchases());
        } else {
            listener.onQueryPurchasesResponse(purchasesResult.getBillingResult(), zzco.zzl());
        }
        return null;
    }
}
