/*
 * Runs a details query for one SKU type and list of SKUs on whatever thread invokes call, then
 * reports the outcome to a SkuDetailsResponseListener.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingResults;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsTask implements Callable {
    public final BillingClient client;
    public final List skus;
    public final SkuDetailsResponseListener listener;
    public final String skuType;

    /**
     * The fourth argument is not stored; querySkuDetails always gets null as its third argument.
     */
    public SkuDetailsTask(BillingClient client, String skuType, List skus, String ignored, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // The listener is called on this same thread once the query returns. The code and debug
        // message are rebuilt as a BillingResult by BillingResults.of, and the list, which may be
        // null, is passed on unchanged.
        final SkuDetailsResult skuDetailsResult = this.client.querySkuDetails(this.skuType, this.skus, null);
        final BillingResult result = BillingResults.of(skuDetailsResult.getResponseCode(), skuDetailsResult.getDebugMessage());
        final List list = skuDetailsResult.getSkuDetails();
        this.listener.onSkuDetailsResponse(result, list);
        return null;
    }
}
