package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.OooO00o_2;
import com.android.billingclient.api.OooO0o_2;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.o00Oo0_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the billing client and hands the result to the listener.
 */
public final class ProductDetailsTask implements Callable {
    public final OooO00o_2 client;
    public final OooO0o_2 params;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsTask(OooO00o_2 client, OooO0o_2 params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Declares no checked exception, but runtime exceptions from the client or listener still
     * escape to the task's runner.
     */
    @Override
    public final Object call() {
        ResponseResult r = client.o000OoO(params);
        // Rebuilds a BillingResult from the raw code and debug message.
        BillingResult billingResult = o00Oo0_2.OooO00o(r.getResponseCode(), r.getDebugMessage());
        // The list is passed on as stored in the result, without a null check.
        List productDetailsList = r.getPurchases();
        listener.onProductDetailsResponse(billingResult, productDetailsList);
        return null;
    }
}
