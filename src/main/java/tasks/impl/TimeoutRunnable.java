/*
 * When run, calls trySetException on the completion source with a new TimeoutException and ignores
 * whether the call took effect.
 */
package tasks.impl;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {

    public final TaskCompletionSource source;

    public TimeoutRunnable(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        this.source.trySetException(new TimeoutException());
    }
}
