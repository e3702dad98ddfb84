/*
 * Runs a value-returning continuation on a finished input task and completes the listener's output
 * task with the returned value, the thrown failure, or a cancellation.
 */
package tasks.impl;

import com.google.android.gms.tasks.ContinueWithListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunnable implements Runnable {
    public final ContinueWithListener source;
    public final Task input;

    public ContinuationRunnable(ContinueWithListener source, Task input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public final void run() {
        // A canceled input skips the continuation entirely and cancels the output, so cancellation
        // passes unchanged down the chain.
        if (this.input.isCanceled()) {
            ContinueWithListener.getOutput(this.source).cancel();
            return;
        }
        Object newTaskResult;
        try {
            newTaskResult = ContinueWithListener.getContinuation(this.source).then(this.input);
        } catch (RuntimeExecutionException e) {
            // The cause is unwrapped when it is an Exception; otherwise the
            // RuntimeExecutionException itself becomes the failure.
            if (e.getCause() instanceof Exception) {
                ContinueWithListener.getOutput(this.source).setException((Exception) e.getCause());
                return;
            }
            ContinueWithListener.getOutput(this.source).setException(e);
            return;
        } catch (Exception e2) {
            ContinueWithListener.getOutput(this.source).setException(e2);
            return;
        }
        // This is reached only when then returned normally, and a null value is passed to
        // setResult as it is.
        ContinueWithListener.getOutput(this.source).setResult(newTaskResult);
    }
}
