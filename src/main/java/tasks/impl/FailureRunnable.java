package tasks.impl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OooOOO0_2;

public final class FailureRunnable implements Runnable {
    public final OooOOO0_2 source;
    public final Task task;

    public FailureRunnable(OooOOO0_2 source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OooOOO0_2.OooO0O0(this.source)) {
            if (OooOOO0_2.OooO00o(this.source) != null) {
                // checkNotNull throws while holding the lock if the task has no exception, so this
                // runnable suits failed tasks only.
                OooOOO0_2.OooO00o(this.source).onFailure(Preconditions.checkNotNull(this.task.getException()));
            }
        }
    }
}
