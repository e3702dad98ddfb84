/*
 * Wraps the billing client's request to create external offer reporting details in a Callable.
 * call() forwards the stored listener and returns null, so the reporting details reach the caller
 * only through that listener's callback.
 */
package app.billing;

import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class ExternalOfferReportingTask implements Callable {
    public final BillingClient client;
    public final ExternalOfferReportingDetailsListener listener;

    public ExternalOfferReportingTask(BillingClient client, ExternalOfferReportingDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.createExternalOfferReportingDetails(listener);
        return null;
    }
}
