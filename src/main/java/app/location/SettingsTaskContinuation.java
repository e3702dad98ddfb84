/*
 * Copies the outcome of a finished task into a settings completion source and returns that
 * source's task.
 */
package app.location;

import com.google.android.gms.tasks.Continuation;

import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;

public final class SettingsTaskContinuation implements Continuation {
    public final TaskCompletionSource<LocationSettingsResponse> completionSource;

    public SettingsTaskContinuation(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource<LocationSettingsResponse> taskCompletionSource = this.completionSource;
        // When the task succeeds, this branch sets nothing on the source.
        if (task.isSuccessful()) {

        } else if (task.getException() != null) {
            Exception exception = task.getException();
            if (exception != null) {
                taskCompletionSource.setException(exception);
            }
        } else {
            // This branch runs only for a failure that carries no exception, and it completes the
            // source with a null response.
            taskCompletionSource.trySetResult(null);
        }
        return taskCompletionSource.getTask();
    }
}
