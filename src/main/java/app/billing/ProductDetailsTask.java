/*
 * Runs a product details query on the billing client when an executor calls it. The raw response
 * is converted into a BillingResult plus a list, and both go to the listener. call() returns null,
 * so the listener is the only channel for the answer.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.BillingResults;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the billing client and hands the result to the listener.
 */
public final class ProductDetailsTask implements Callable {
    public final BillingClient client;
    public final QueryProductDetailsParams params;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsTask(BillingClient client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        ResponseResult responseResult = client.queryProductDetails(params);
        // BillingResults.of rebuilds a BillingResult from the raw response code and debug message
        // carried by the ResponseResult.
        BillingResult billingResult = BillingResults.of(responseResult.getResponseCode(), responseResult.getDebugMessage());
        // The product details list is read from the ResponseResult's getPurchases accessor and is
        // passed on without a null check.
        List productDetailsList = responseResult.getPurchases();
        listener.onProductDetailsResponse(billingResult, productDetailsList);
        return null;
    }
}
