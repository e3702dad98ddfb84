/*
 * Wraps one call to the billing client's alternative-billing-only availability check in a Callable
 * so an executor can run it later. call() passes the stored listener through and returns null, so
 * the answer reaches the caller only through that listener.
 */
package app.billing;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class AlternativeBillingAvailabilityTask implements Callable {
    public final BillingClient client;
    public final AlternativeBillingOnlyAvailabilityListener listener;

    public AlternativeBillingAvailabilityTask(BillingClient client, AlternativeBillingOnlyAvailabilityListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.isAlternativeBillingOnlyAvailable(listener);
        return null;
    }
}
