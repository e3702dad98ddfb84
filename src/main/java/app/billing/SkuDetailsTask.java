package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.o00Oo0_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsTask implements Callable {
    public final OooO00o_2 client;
    public final List skus;
    public final SkuDetailsResponseListener rep;
    public final String skuType;

    /**
     * The fourth argument is not stored; o000O00O always gets null as its third argument.
     */
    public SkuDetailsTask(OooO00o_2 client, String skuType, List skus, String ignored, SkuDetailsResponseListener rep) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.rep = rep;
    }

    @Override
    public final Object call() {
        final SkuDetailsResult sds = this.client.o000O00O(this.skuType, this.skus, null);
        // Builds a fresh BillingResult from the code and message before notifying.
        final BillingResult result = o00Oo0_2.OooO00o(sds.getResponseCode(), sds.getDebugMessage());
        // May be null; it reaches the listener unchanged.
        final List list = sds.getSkuDetails();
        this.rep.onSkuDetailsResponse(result, list);
        return null;
    }
}
