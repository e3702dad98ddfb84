package app.billing;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class AlternativeBillingAvailabilityTask implements Callable {
    public final OooO00o_2 client;
    public final AlternativeBillingOnlyAvailabilityListener listener;

    public AlternativeBillingAvailabilityTask(OooO00o_2 client, AlternativeBillingOnlyAvailabilityListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Always yields null; the listener is handed to the client unchanged and client exceptions
     * pass through.
     */
    @Override
    public final Object call() throws Exception {
        client.o000OOO(listener);
        return null;
    }
}
