package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

/**
 * Forwards an id and a PendingIntent to requestActivityUpdates.
 */
public final class RemoveActivityUpdatesCall implements RemoteCall {

    public final long requestId;
    public final PendingIntent intent;

    public RemoveActivityUpdatesCall(long requestId, PendingIntent pendingIntent) {
        this.requestId = requestId;
        intent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        long id = requestId;
        PendingIntent pendingIntent = intent;
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        locationServiceClient.requestActivityUpdates(id, pendingIntent);
        // The task succeeds as soon as the call returns; a RemoteException propagates and skips
        // this line.
        taskCompletionSource.setResult(null);
    }

}
