package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Callable that calls client.o000O0o0 with the listener and params when run; call always returns
 * null.
 */
public final class AcknowledgeTask implements Callable {
    public final OooO00o_2 client;
    public final AcknowledgeParams params;
    public final AcknowledgePurchaseResponseListener rep;

    public AcknowledgeTask(OooO00o_2 client, AcknowledgePurchaseResponseListener rep, AcknowledgeParams params) {
        this.client = client;
        this.rep = rep;
        this.params = params;
    }

    @Override
    public final Object call() throws Exception {
        this.client.o000O0o0(this.rep, this.params);
        return null;
    }
}
