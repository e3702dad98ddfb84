package app.billing;

import com.google.android.gms.internal.play_billing.o000oOoO;

import java.util.concurrent.Future;

/**
 * Cancels the future if it has not finished yet and then runs the given callback.
 */
public final class TimeoutRunnable implements Runnable {
    public final Future future;
    public final Runnable task;

    public TimeoutRunnable(Future future, Runnable task) {
        this.future = future;
        this.task = task;
    }

    @Override
    public final void run() {
        Future tempFuture = future;
        // Acts only on an unfinished future, and cancel(true) interrupts the worker. If the future
        // finishes after this check, the callback still runs.
        if (!tempFuture.isDone() && !tempFuture.isCancelled()) {
            Runnable taskRef = task;
            String async_task_is_taking_too_long_cancel_it = "Async task is taking too long, cancel it!";
            String tag = "BillingClient";
            tempFuture.cancel(true);
            o000oOoO.OooOO0o(tag, async_task_is_taking_too_long_cancel_it);
            // A null callback is allowed and simply skipped.
            if (taskRef != null) taskRef.run();
        }
    }
}
