/*
 * Delivers a failed task's exception to the listener kept by a FailureListenerHolder. The listener
 * is checked for null and then called while the holder's lock is held.
 */
package tasks.impl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.FailureListenerHolder;

public final class FailureRunnable implements Runnable {
    public final FailureListenerHolder source;
    public final Task task;

    public FailureRunnable(FailureListenerHolder source, Task task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureListenerHolder.getLock(this.source)) {
            if (FailureListenerHolder.getListener(this.source) != null) {
                // checkNotNull throws a NullPointerException when the task holds no exception, so
                // this runnable must be used only for failed tasks.
                FailureListenerHolder.getListener(this.source).onFailure(Preconditions.checkNotNull(this.task.getException()));
            }
        }
    }
}
