/*
 * Lets producer code complete a TaskImpl that consumers see through getTask as a Task. Each setter
 * forwards to that same TaskImpl. The token constructor registers a CancelForwardListener, so
 * cancelling the token cancels this task.
 */
package tasks.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> source = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(@NonNull CancellationToken token) {
        token.register(new CancelForwardListener(this));
    }

    /**
     * Static accessor that CancelForwardListener uses to reach the TaskImpl and call cancel, which
     * this class does not expose itself.
     */
    public static TaskImpl getSource(TaskCompletionSource taskCompletionSource) {
        return taskCompletionSource.source;
    }

    @NonNull
    public Task<TResult> getTask() {
        return this.source;
    }

    public void setException(@NonNull Exception exception) {
        this.source.setException(exception);
    }

    public void setResult(@Nullable TResult tResult) {
        this.source.setResult(tResult);
    }

    /**
     * The try variants return the TaskImpl's boolean; TimeoutRunnable calls trySetException and
     * ignores the result.
     */
    public boolean trySetException(@NonNull Exception exception) {
        return this.source.trySetException(exception);
    }

    public boolean trySetResult(@Nullable TResult tResult) {
        return this.source.trySetResult(tResult);
    }
}
