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
    public final AlternativeBillingOnlyReportingDetailsListener rep;

    public ReportingDetailsTask(BillingClient client, AlternativeBillingOnlyReportingDetailsListener rep) {
        this.client = client;
        this.rep = rep;
    }

    @Override
    public final Object call() throws Exception {
        this.client.createAlternativeBillingOnlyReportingDetails(this.rep);
        return null;
    }
}
