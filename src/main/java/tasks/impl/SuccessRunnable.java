/*
 * Runnable that passes a task's result to the success listener stored in a holder, taking the
 * holder's lock during the call.
 */
package tasks.impl;

import com.google.android.gms.tasks.SuccessListenerHolder;

public final class SuccessRunnable<TResult> implements Runnable {
    public final SuccessListenerHolder<TResult> source;
    public final Task<TResult> task;

    public SuccessRunnable(SuccessListenerHolder<TResult> source, Task<TResult> task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        // Called under the holder's lock, as the other listener runnables do.
        synchronized (this.source.lock) {
            // getResult throws unless the task succeeded, so this runnable must only be scheduled
            // for a successful task.
            this.source.listener.onSuccess(this.task.getResult());
        }
    }
}
