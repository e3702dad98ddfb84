package app.billing;

import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Passes the listener on to the billing client.
 */
public final class ExternalOfferReportingTask implements Callable {
    public final OooO00o_2 client;
    public final ExternalOfferReportingDetailsListener listener;

    public ExternalOfferReportingTask(OooO00o_2 client, ExternalOfferReportingDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Returns null every time; exceptions thrown by the client call are not caught here.
     */
    @Override
    public final Object call() throws Exception {
        client.o000OO0o(listener);
        return null;
    }
}
