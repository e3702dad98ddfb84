package app.billing;

import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Callable that passes the listener to client.o000O0oo when run; call always returns null.
 */
public final class ConfigResponseTask implements Callable {
    public final OooO00o_2 client;
    public final BillingConfigResponseListener rep;

    public ConfigResponseTask(OooO00o_2 client, BillingConfigResponseListener rep) {
        this.client = client;
        this.rep = rep;
    }

    @Override
    public final Object call() throws Exception {
        this.client.o000O0oo(this.rep);
        return null;
    }
}
