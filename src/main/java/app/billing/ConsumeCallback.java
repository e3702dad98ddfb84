/*
 * Adapts a ConsumeResponseListener to a Consumer: each BillingResult passed to accept is forwarded
 * to the listener together with the token of the held ConsumeParams.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.function.Consumer;

public final class ConsumeCallback implements Consumer {
    public final ConsumeResponseListener listener;
    public final ConsumeParams params;

    public ConsumeCallback(ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void accept(Object obj) {
        // An argument that is not a BillingResult fails here with ClassCastException.
        this.listener.onConsumeResponse((BillingResult) obj, this.params.getToken());
    }
}
