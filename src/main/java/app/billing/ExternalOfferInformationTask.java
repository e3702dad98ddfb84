/*
 * Defers showing the billing client's external offer information dialog until an executor runs the
 * task. The constructor stores the client, dialog listener, activity and result receiver
 * unchanged. call() passes the listener, activity and receiver on in that order and returns null,
 * so outcomes arrive through the listener or the receiver and never through the Future's value.
 */
package app.billing;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Passes the listener, activity and receiver on to the billing client.
 */
public final class ExternalOfferInformationTask implements Callable {
    public final BillingClient client;
    public final ExternalOfferInformationDialogListener listener;
    public final Activity activity;
    public final ResultReceiver resultReceiver;

    public ExternalOfferInformationTask(BillingClient client, ExternalOfferInformationDialogListener listener, Activity activity, ResultReceiver resultReceiver) {
        this.client = client;
        this.listener = listener;
        this.activity = activity;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final Object call() throws Exception {
        client.showExternalOfferDialog(listener, activity, resultReceiver);
        return null;
    }
}
