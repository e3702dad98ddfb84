/*
 * Defers one request to show the billing client's in-app messages dialog until an executor runs
 * it. The constructor only stores the four references. call() forwards the bundle, activity and
 * receiver and returns null, so any outcome comes back through the result receiver.
 */
package app.billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the bundle, activity and receiver on to the billing client.
 */
public final class ClientBundleTask implements Callable {
    public final BillingClient client;
    public final Bundle bundle;
    public final Activity activity;
    public final ResultReceiver resultReceiver;

    public ClientBundleTask(BillingClient client, Bundle bundle, Activity activity, ResultReceiver resultReceiver) {
        this.client = client;
        this.bundle = bundle;
        this.activity = activity;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final Object call() throws Exception {
        client.showInAppMessagesDialog(bundle, activity, resultReceiver);
        return null;
    }
}
