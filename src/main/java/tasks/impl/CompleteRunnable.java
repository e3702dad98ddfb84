package tasks.impl;

import com.google.android.gms.tasks.OooOO0O_2;

public final class CompleteRunnable implements Runnable {
    public final OooOO0O_2 source;
    public final Task task;

    public CompleteRunnable(OooOO0O_2 source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener from OooOO0O_2.OooO00o is checked and called under one lock, and skipped
        // when null.
        synchronized (OooOO0O_2.OooO0O0(this.source)) {
            if (OooOO0O_2.OooO00o(this.source) != null) {
                OooOO0O_2.OooO00o(this.source).onComplete(this.task);
            }
        }
    }
}
