/*
 * Binds a billing client to one feature code. execute() asks the client whether that feature is
 * available, hands it the given completer, and returns the client's answer unchanged.
 */
package app.billing;

import com.android.billingclient.api.BillingClientBase;
import com.google.android.gms.internal.play_billing.ResponseCodeCompleter;

public final class ServiceRequest {
    public final BillingClientBase client;
    public final int code;

    public ServiceRequest(BillingClientBase client, int code) {
        this.client = client;
        this.code = code;
    }

    public final Object execute(ResponseCodeCompleter arg) throws Exception {
        return client.isFeatureAvailable(code, arg);
    }
}
