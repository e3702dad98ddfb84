/*
 * Binder callback that relays a service Status into a pending task. The constructor keeps the task
 * source, and onResult completes it either with success or with an ApiException built from the
 * status.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.ActivityRecognitionClient;
import tasks.impl.TaskCompletionSource;

public final class ActivityRecognitionStatusCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource completer;

    public ActivityRecognitionStatusCallback(ActivityRecognitionClient activityRecognitionClient, TaskCompletionSource completionSource) {
        completer = completionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, completer);
    }
}
