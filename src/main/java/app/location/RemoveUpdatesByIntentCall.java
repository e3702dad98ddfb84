/*
 * Remote call that removes the updates tied to a PendingIntent. It completes the task with null
 * once removeUpdatesByIntent returns, with no callback from the service.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class RemoveUpdatesByIntentCall implements RemoteCall {
    public final PendingIntent intent;

    public RemoveUpdatesByIntentCall(PendingIntent pendingIntent) {
        intent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        locationServiceClient.removeUpdatesByIntent(intent);
        // A RemoteException from the call above propagates and leaves the task unset here.
        taskCompletionSource.setResult(null);
    }
}
