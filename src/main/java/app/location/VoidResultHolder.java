/*
 * Result holder for calls that return no value. A delivered Status completes the task with null or
 * with an ApiException, and a failure status sets the exception.
 */
package app.location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import tasks.impl.TaskCompletionSource;

public final class VoidResultHolder implements BaseImplementation.ResultHolder {

	public final TaskCompletionSource<Void> completer;

	public VoidResultHolder(TaskCompletionSource<Void> taskCompletionSource) {
		// A null task source is rejected at construction rather than on first use.
		Preconditions.checkNotNull(taskCompletionSource);
		completer = taskCompletionSource;
	}

	@Override
	public final void setFailedResult(@Nullable Status status) {
		// A null status leaves the task untouched.
		if (status != null) {
			completer.setException(new ApiException(status));
		}
	}

	@Override
	public final void setResult(Object obj) {
		Status status = (Status) obj;
		TaskUtil.setResultOrApiException(status, null, completer);
	}
}
