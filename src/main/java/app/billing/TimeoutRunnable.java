package app.billing;

import com.google.android.gms.internal.play_billing.BillingHelper;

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
        // Acts only on an unfinished future, and cancel(true) interrupts the worker. If the future
        // finishes after this check, the callback still runs.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
            // A null callback is allowed and simply skipped.
            if (task != null) task.run();
        }
    }
}
