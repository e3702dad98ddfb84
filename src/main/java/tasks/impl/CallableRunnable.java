/*
 * Runs a Callable and completes the given TaskImpl with either the value it returns or the failure
 * it throws.
 */
package tasks.impl;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final Callable callable;
    public final TaskImpl source;

    public CallableRunnable(TaskImpl source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.source.setResult(this.callable.call());
        } catch (Exception e1) {
            this.source.setException(e1);
        } catch (Throwable e2) {
            // Throwables that are not Exceptions, such as Errors, are wrapped in a
            // RuntimeException, so the task still records an Exception.
            this.source.setException(new RuntimeException(e2));
        }
    }
}
