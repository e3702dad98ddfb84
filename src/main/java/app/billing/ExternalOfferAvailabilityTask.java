/*
 * Wraps the billing client's external-offer availability check in a Callable for executor
 * submission. call() forwards the stored listener and returns null, so the availability answer
 * reaches the caller only through that listener.
 */
package app.billing;

import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class ExternalOfferAvailabilityTask implements Callable {
    public final BillingClient client;
    public final ExternalOfferAvailabilityListener listener;

    public ExternalOfferAvailabilityTask(BillingClient client, ExternalOfferAvailabilityListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.isExternalOfferAvailable(listener);
        return null;
    }
}
