/*
 * Adapts a status-based result holder to a Void task. A failed result always fails the task, while
 * a normal result goes to TaskUtil, which chooses success or failure from the status.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import tasks.impl.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder<Status> {

    public final TaskCompletionSource<Void> taskSource;

    public TaskResultHolder(TaskCompletionSource<Void> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void setFailedResult(final Status status) {
        // Unlike setResult, this does not inspect the status; any status passed here becomes an
        // ApiException.
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(final Status result) {
        // The null is the success value, which fits a Void task.
        TaskUtil.setResultOrApiException(result, null, taskSource);
    }
}
