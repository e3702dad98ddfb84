package tasks.impl;

import com.google.android.gms.tasks.CompleteListenerHolder;

public final class CompleteRunnable implements Runnable {
    public final CompleteListenerHolder source;
    public final Task task;

    public CompleteRunnable(CompleteListenerHolder source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener from CompleteListenerHolder.getListener is checked and called under one
        // lock, and skipped when null.
        synchronized (CompleteListenerHolder.getLock(this.source)) {
            if (CompleteListenerHolder.getListener(this.source) != null) {
                CompleteListenerHolder.getListener(this.source).onComplete(this.task);
            }
        }
    }
}
