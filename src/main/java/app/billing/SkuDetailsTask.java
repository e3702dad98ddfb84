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
    public final SkuDetailsResponseListener rep;
    public final String skuType;

    /**
     * The fourth argument is not stored; querySkuDetails always gets null as its third argument.
     */
    public SkuDetailsTask(BillingClient client, String skuType, List skus, String ignored, SkuDetailsResponseListener rep) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.rep = rep;
    }

    @Override
    public final Object call() {
        final SkuDetailsResult sds = this.client.querySkuDetails(this.skuType, this.skus, null);
        // Builds a fresh BillingResult from the code and message before notifying.
        final BillingResult result = BillingResults.of(sds.getResponseCode(), sds.getDebugMessage());
        // May be null; it reaches the listener unchanged.
        final List list = sds.getSkuDetails();
        this.rep.onSkuDetailsResponse(result, list);
        return null;
    }
}
