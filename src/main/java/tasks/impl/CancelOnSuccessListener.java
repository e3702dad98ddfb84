/*
 * Turns an OnTokenCanceledListener into a success listener, so that when a TaskCancellationToken's
 * backing task completes with a result, the cancellation callback fires.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelOnSuccessListener implements OnSuccessListener<Void> {
    public final OnTokenCanceledListener listener;

    public CancelOnSuccessListener(TaskCancellationToken tokenSource, OnTokenCanceledListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Void unused) {
        // The Void result carries nothing; success alone signals the cancellation.
        this.listener.onCanceled();
    }
}
