/*
 * Adapts an SKU details listener to a Consumer of billing results. Each accepted result is
 * forwarded with no SKU details list.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.function.Consumer;

/**
 * Answers the listener with the given billing result and no SKU details.
 */
public final class SkuDetailsConsumer implements Consumer {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsConsumer(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        BillingResult billingResult = (BillingResult) obj;
        // Null, not an empty list, is sent as the details, so the listener must handle a missing
        // list.
        listener.onSkuDetailsResponse(billingResult, null);
    }
}
