package app.billing;

import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class ExternalOfferAvailabilityTask implements Callable {
    public final OooO00o_2 client;
    public final ExternalOfferAvailabilityListener listener;

    public ExternalOfferAvailabilityTask(OooO00o_2 client, ExternalOfferAvailabilityListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Returns null in all cases; nothing catches an exception raised by the client.
     */
    @Override
    public final Object call() throws Exception {
        client.OooOoo0(listener);
        return null;
    }
}
