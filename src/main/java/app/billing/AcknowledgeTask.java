/*
 * Defers one acknowledge call so it can be handed to anything that runs a Callable. The client,
 * listener and params are fixed at construction and are reused if call runs more than once.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Callable that calls client.acknowledge with the listener and params when run; call always returns
 * null.
 */
public final class AcknowledgeTask implements Callable {
    public final BillingClient client;
    public final AcknowledgeParams params;
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTask(BillingClient client, AcknowledgePurchaseResponseListener listener, AcknowledgeParams params) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        // Any exception thrown by acknowledge passes straight out of call to whoever invoked it.
        this.client.acknowledge(this.listener, this.params);
        return null;
    }
}
