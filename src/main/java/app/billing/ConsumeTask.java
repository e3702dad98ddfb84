/*
 * Holds a consume request and its listener until an executor runs the task. call() hands both to
 * the billing client's consume method and returns null, so the consume outcome is reported only to
 * the listener.
 */
package app.billing;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the consume request and its listener on to the billing client.
 */
public final class ConsumeTask implements Callable {
    public final BillingClient client;
    public final ConsumeParams request;
    public final ConsumeResponseListener listener;

    public ConsumeTask(BillingClient client, ConsumeParams request, ConsumeResponseListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        client.consume(request, listener);
        return null;
    }
}
