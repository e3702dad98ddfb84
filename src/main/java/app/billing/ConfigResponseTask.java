package app.billing;

import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Callable that passes the listener to client.getBillingConfig when run; call always returns null.
 */
public final class ConfigResponseTask implements Callable {
    public final BillingClient client;
    public final BillingConfigResponseListener rep;

    public ConfigResponseTask(BillingClient client, BillingConfigResponseListener rep) {
        this.client = client;
        this.rep = rep;
    }

    @Override
    public final Object call() throws Exception {
        this.client.getBillingConfig(this.rep);
        return null;
    }
}
