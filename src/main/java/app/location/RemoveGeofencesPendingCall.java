/*
 * Remote call that removes the geofences tied to a PendingIntent. Unlike the id-based removal, the
 * reply comes back through VoidStatusCallback, which completes the caller's Void task from the
 * service's status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import tasks.impl.TaskCompletionSource;

public final class RemoveGeofencesPendingCall implements RemoteCall {

    public final PendingIntent pendingIntent;

    public RemoveGeofencesPendingCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) o;
        TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) o2;
        // A new callback is made for each call, so each call settles only its own task.
        VoidStatusCallback callback = new VoidStatusCallback(source);
        client.removeGeofencesByIntent(pendingIntent, callback);
    }
}
