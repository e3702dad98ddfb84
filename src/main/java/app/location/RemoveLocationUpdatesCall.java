/*
 * Remote call that stops location updates delivered to a PendingIntent. It gives the service
 * client a TaskResultHolder so the returned status completes the caller's Void task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import tasks.impl.TaskCompletionSource;

public final class RemoveLocationUpdatesCall implements RemoteCall {

    public final PendingIntent pendingIntent;

    public RemoveLocationUpdatesCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        LocationServiceClient serviceClient = (LocationServiceClient) o;
        TaskCompletionSource<Void> taskSource = (TaskCompletionSource<Void>) o2;
        serviceClient.removeLocationUpdates(pendingIntent, new TaskResultHolder(taskSource));
    }
}
