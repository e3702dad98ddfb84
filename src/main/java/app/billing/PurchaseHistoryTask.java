/*
 * Runs a purchase history query for one product type when an executor calls it. The parsed history
 * result is split into its billing result and record list, and both go to the listener. call()
 * returns null, so results reach the caller only through the listener.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the purchase history and hands it to the listener.
 */
public final class PurchaseHistoryTask implements Callable {
    public final BillingClient client;
    public final String productType;
    public final PurchaseHistoryResponseListener listener;

    public PurchaseHistoryTask(BillingClient client, String productType, PurchaseHistoryResponseListener listener) {
        this.productType = productType;
        this.listener = listener;
        this.client = client;
    }

    @Override
    public final Object call() throws Exception {
        // The static query returns the parsed result directly, so call() waits on the executor
        // thread until that result is available.
        PurchaseHistoryResult purchaseHistoryResult = BillingClient.queryPurchaseHistory(client, productType);
        BillingResult billingResult = purchaseHistoryResult.getBillingResult();
        // The records are forwarded as stored with no null check, so the listener may receive
        // null.
        List purchaseHistoryRecords = purchaseHistoryResult.getPurchases();
        listener.onPurchaseHistoryResponse(billingResult, purchaseHistoryRecords);
        return null;
    }
}
