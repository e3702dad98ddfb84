package tasks.impl;

import com.google.android.gms.tasks.OooO0o_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunnable implements Runnable {
    public final OooO0o_2 source;
    public final Task input;

    public ContinuationRunnable(OooO0o_2 source, Task input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public final void run() {
        // A canceled input cancels the output without calling the continuation.
        if (this.input.isCanceled()) {
            OooO0o_2.OooO0O0(this.source).cancel();
            return;
        }
        Object newTaskResult;
        try {
            newTaskResult = OooO0o_2.OooO00o(this.source).then(this.input);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                OooO0o_2.OooO0O0(this.source).setException((Exception) e.getCause());
                return;
            }
            OooO0o_2.OooO0O0(this.source).setException(e);
            return;
        } catch (Exception e2) {
            OooO0o_2.OooO0O0(this.source).setException(e2);
            return;
        }
        // Reached only when then returned normally. A null result is stored as is.
        OooO0o_2.OooO0O0(this.source).setResult(newTaskResult);
    }
}
