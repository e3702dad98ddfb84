package app.billing;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.OooO00o_2;

import java.util.concurrent.Callable;

/**
 * Callable that passes the listener to client.o0OoO0o when run; call always returns null, and any
 * exception propagates to the caller.
 */
public final class ReportingDetailsTask implements Callable {
    public final OooO00o_2 client;
    public final AlternativeBillingOnlyReportingDetailsListener rep;

    public ReportingDetailsTask(OooO00o_2 client, AlternativeBillingOnlyReportingDetailsListener rep) {
        this.client = client;
        this.rep = rep;
    }

    @Override
    public final Object call() throws Exception {
        this.client.o0OoO0o(this.rep);
        return null;
    }
}
