/*
 * Runs a success continuation on a finished task's result and links the task it returns back to
 * the same listener. If getResult or the continuation throws, the listener's onFailure or
 * onCanceled is called. A null returned task becomes a NullPointerException failure. Otherwise the
 * returned task's outcome reaches the listener through three direct-executor registrations.
 */
package tasks.impl;

import com.google.android.gms.tasks.OnSuccessTaskListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ChainedContinuationRunnable implements Runnable {
    public final OnSuccessTaskListener source;
    public final Task task;

    public ChainedContinuationRunnable(OnSuccessTaskListener source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            continuationTask = OnSuccessTaskListener.getContinuation(this.source).then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            // The cause is unwrapped when it is an Exception, so the listener sees the original
            // failure; otherwise the wrapper itself is passed on.
            if (e.getCause() instanceof Exception) {
                this.source.onFailure((Exception) e.getCause());
            } else {
                this.source.onFailure(e);
            }
            return;
        } catch (CancellationException e2) {
            // A CancellationException is reported as a cancellation, not as a failure.
            this.source.onCanceled();
            return;
        } catch (Exception e3) {
            this.source.onFailure(e3);
            return;
        }
        // A null task would leave nothing to attach listeners to, so it is turned into a failure
        // here.
        if (continuationTask == null) {
            this.source.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The direct executor calls the listener inline on whichever thread dispatches the
        // callback, so no extra thread hop is added.
        continuationTask.addOnSuccessListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnFailureListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnCanceledListener(TaskExecutors.directExecutor, this.source);
    }
}
