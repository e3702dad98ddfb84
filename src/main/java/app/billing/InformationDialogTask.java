package app.billing;

import android.app.Activity;
import android.os.ResultReceiver;

import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

/**
 * Callable that calls client.showAlternativeBillingOnlyDialog with the listener, activity and
 * receiver when run. It keeps a strong reference to the Activity while it exists; call returns null.
 */
public final class InformationDialogTask implements Callable {
    public final BillingClient client;
    public final AlternativeBillingOnlyInformationDialogListener listener;
    public final Activity activity;
    public final ResultReceiver receiver;

    public InformationDialogTask(BillingClient client, AlternativeBillingOnlyInformationDialogListener listener,
            Activity activity, ResultReceiver receiver) {
        this.client = client;
        this.listener = listener;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws Exception {
        this.client.showAlternativeBillingOnlyDialog(this.listener, this.activity, this.receiver);
        return null;
    }
}
