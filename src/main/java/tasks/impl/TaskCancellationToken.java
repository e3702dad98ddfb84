/*
 * Represents cancellation as the completion of a backing TaskImpl. cancel completes that task with
 * a null result, isCancellationRequested reports whether it has completed, and register attaches
 * each listener as a success listener on it.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class TaskCancellationToken extends CancellationToken {
    public final TaskImpl source = new TaskImpl<>();

    public TaskCancellationToken() {
    }

    @Override
    public final boolean isCancellationRequested() {
        // Any completion counts, so this returns true as soon as cancel has run.
        return this.source.isComplete();
    }

    // Listeners fire on the main thread once the backing task completes.
    @Override
    public final CancellationToken register(@NonNull OnTokenCanceledListener listener) {
        CancelOnSuccessListener successListener = new CancelOnSuccessListener(this, listener);
        this.source.addOnSuccessListener(TaskExecutors.mainThreadExecutor, successListener);
        return this;
    }

    public final void cancel() {
        this.source.trySetResult(null);
    }
}
