/*
 * Receives the location service's status reply and settles a Boolean task from it: a success code
 * sets true, while a null status or any other code fails the task with an ApiException.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.location.FusedLocationProviderClient;
import tasks.impl.TaskCompletionSource;

public final class LocationStatusCallback extends zzah {

    public final TaskCompletionSource<Boolean> taskSource;

    /**
     * The client argument isn't stored; only the task source is kept.
     */
    public LocationStatusCallback(FusedLocationProviderClient client, TaskCompletionSource<Boolean> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(final zzaa result) throws RemoteException {
        final Status status = result.getStatus();
        // A missing status becomes an INTERNAL_ERROR status, so the caller still sees a failure.
        if (status == null) {
            taskSource.trySetException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "Got null status from location service")));
        }
        else if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            taskSource.setResult(true);
        }
        else {
            // ApiExceptionUtil builds the exception from the service's own status.
            taskSource.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }

    @Override
    public final void zzc() {}
}
