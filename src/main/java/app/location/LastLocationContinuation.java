/*
 * Copies the outcome of a finished task into its own completion source and returns that source's
 * task, so a last-location lookup can be chained onto another task.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;

import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;

public final class LastLocationContinuation implements Continuation {
    public final TaskCompletionSource<Location> completionSource;

    public LastLocationContinuation(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            completionSource.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that carries no exception leaves the source incomplete, so the
            // returned task stays pending.
            if (exception != null) {
                completionSource.setException(exception);
            }
        }
        return completionSource.getTask();
    }
}
