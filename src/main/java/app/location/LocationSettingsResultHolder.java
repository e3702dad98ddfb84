/*
 * Adapts a LocationSettingsResult callback to a task. A failed call completes the task with an
 * ApiException, and a delivered result is mapped by its status to a response, a resolvable
 * exception or a plain ApiException.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResult;
import tasks.impl.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {

    public final TaskCompletionSource<LocationSettingsResponse> completer;

    public LocationSettingsResultHolder(TaskCompletionSource<LocationSettingsResponse> completionSource) {
        completer = completionSource;
    }

    @Override
    public final void setFailedResult(Status status) {
        completer.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object result) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;
        Status status = locationSettingsResult.getStatus();
        // The checks run in order: success wins. A failing status that carries a resolution
        // becomes a ResolvableApiException, so the caller can start that resolution. Any other
        // status becomes a plain ApiException.
        if (status.isSuccess()) {
            completer.setResult(new LocationSettingsResponse(locationSettingsResult));
        } else if (status.hasResolution()) {
            completer.setException(new ResolvableApiException(status));
        } else {
            completer.setException(new ApiException(status));
        }
    }
}
