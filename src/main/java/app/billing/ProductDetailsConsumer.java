/*
 * Adapts a product details listener to a Consumer of billing results. Each accepted result is
 * forwarded together with an empty product list, for example when a request ends without any
 * details to report.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Answers the listener with the given billing result and an empty product details list.
 */
public final class ProductDetailsConsumer implements Consumer {
    public final ProductDetailsResponseListener listener;

    public ProductDetailsConsumer(ProductDetailsResponseListener productDetailsResponseListener) {
        this.listener = productDetailsResponseListener;
    }

    @Override
    public final void accept(Object obj) {
        BillingResult billingResult = (BillingResult) obj;
        // A new list is built on every call, so the listener always receives a non-null, empty
        // list that no other call shares.
        ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
        listener.onProductDetailsResponse(billingResult, productDetailsList);
    }
}
