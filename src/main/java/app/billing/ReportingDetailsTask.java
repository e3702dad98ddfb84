package app.billing;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Callable that passes the listener to client.createAlternativeBillingOnlyReportingDetails when
 * run; call always returns null, and any exception propagates to the caller.
 */
public final class ReportingDetailsTask implements Callable {
    public final BillingClient client;
    public final AlternativeBillingOnlyReportingDetailsListener listener;

    public ReportingDetailsTask(BillingClient client, AlternativeBillingOnlyReportingDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        this.client.createAlternativeBillingOnlyReportingDetails(this.listener);
        return null;
    }
}
