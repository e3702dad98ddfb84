/*
 * Defers a single getBillingConfig request behind a Callable, holding the client and the listener
 * for the reply. Since call returns null, callers must read the outcome from the listener, not
 * from the return value.
 */
package app.billing;

import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Callable that passes the listener to client.getBillingConfig when run; call always returns null.
 */
public final class ConfigResponseTask implements Callable {
    public final BillingClient client;
    public final BillingConfigResponseListener listener;

    public ConfigResponseTask(BillingClient client, BillingConfigResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.getBillingConfig(this.listener);
        return null;
    }
}
