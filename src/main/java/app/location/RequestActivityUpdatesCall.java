/*
 * Captures an interval and a PendingIntent now and runs requestActivityUpdates with them later.
 * accept casts its two untyped arguments to the location client and the task source, makes the
 * call, and then completes the task with a null result.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

/**
 * Forwards a detection interval and a PendingIntent to requestActivityUpdates.
 */
public final class RequestActivityUpdatesCall implements RemoteCall {

    public final long detectionIntervalMillis;
    public final PendingIntent intent;

    public RequestActivityUpdatesCall(long detectionIntervalMillis, PendingIntent pendingIntent) {
        this.detectionIntervalMillis = detectionIntervalMillis;
        intent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        // Each cast throws ClassCastException if the caller passes objects of other types.
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        locationServiceClient.requestActivityUpdates(detectionIntervalMillis, intent);
        // The task succeeds as soon as the call returns; a RemoteException propagates and skips
        // this line.
        taskCompletionSource.setResult(null);
    }

}
