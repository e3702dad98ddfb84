/*
 * Runs a task-returning continuation on the input task itself and links the task it returns back
 * to the listener. If the continuation throws, the listener's output task is failed directly, and
 * RuntimeExecutionException causes are unwrapped when they are Exceptions. A null returned task is
 * reported through the listener's onFailure. Otherwise the returned task's outcome reaches the
 * listener through direct-executor registrations.
 */
package tasks.impl;

import com.google.android.gms.tasks.ContinueWithTaskListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationChainRunnable implements Runnable {
    public final ContinueWithTaskListener source;
    public final Task input;

    public ContinuationChainRunnable(ContinueWithTaskListener source, Task input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            // The whole input task is passed in, and its state is not checked here, so the
            // continuation runs whether the input succeeded, failed or was canceled.
            continuationTask = (Task) ContinueWithTaskListener.getContinuation(this.source).then(this.input);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                ContinueWithTaskListener.getOutput(this.source).setException((Exception) e.getCause());
                return;
            }
            ContinueWithTaskListener.getOutput(this.source).setException(e);
            return;
        } catch (Exception e2) {
            ContinueWithTaskListener.getOutput(this.source).setException(e2);
            return;
        }
        if (continuationTask == null) {
            // A null returned task is reported through the listener's onFailure, while the catches
            // above set the output directly.
            this.source.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        continuationTask.addOnSuccessListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnFailureListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnCanceledListener(TaskExecutors.directExecutor, this.source);
    }
}
