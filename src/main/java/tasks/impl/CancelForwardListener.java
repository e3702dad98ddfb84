/*
 * Passes a cancellation token's signal on by cancelling the TaskImpl behind a
 * TaskCompletionSource; TaskCompletionSource's token constructor registers it.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelForwardListener implements OnTokenCanceledListener {
    public final TaskCompletionSource source;

    public CancelForwardListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onCanceled() {
        TaskCompletionSource.getSource(this.source).cancel();
    }
}
