/*
 * Remote call that removes geofences by their ids. It passes the list to the service client with a
 * TaskResultHolder, which completes the caller's Void task from the returned status.
 */
package app.location;

import android.os.RemoteException;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import tasks.impl.TaskCompletionSource;

import java.util.List;

public final class RemoveGeofenceIdsCall implements RemoteCall {

    public final List ids;

    public RemoveGeofenceIdsCall(List ids) {
        this.ids = ids;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) o;
        TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) o2;
        client.removeGeofencesByIds(ids, new TaskResultHolder(source));
    }
}
