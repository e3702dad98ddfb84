package tasks.impl;

import com.google.android.gms.tasks.OooO_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationChainRunnable implements Runnable {
    public final OooO_2 source;
    public final Task input;

    public ContinuationChainRunnable(OooO_2 source, Task input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public final void run() {
        // Unlike ContinuationRunnable, this has no canceled check. The continuation always gets
        // the input task itself.
        Task continuationTask;
        try {
            continuationTask = (Task) OooO_2.OooO00o(this.source).then(this.input);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                OooO_2.OooO0O0(this.source).setException((Exception) e.getCause());
                return;
            }
            OooO_2.OooO0O0(this.source).setException(e);
            return;
        } catch (Exception e2) {
            OooO_2.OooO0O0(this.source).setException(e2);
            return;
        }
        // A null task cannot be listened to, so it becomes a failure of the output.
        if (continuationTask == null) {
            this.source.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The source listens for all three outcomes. directExecutor relays each one on whichever
        // thread completes the returned task.
        continuationTask.addOnSuccessListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnFailureListener(TaskExecutors.directExecutor, this.source);
        continuationTask.addOnCanceledListener(TaskExecutors.directExecutor, this.source);
    }
}
