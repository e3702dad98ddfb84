/*
 * Packages a geofencing request and its PendingIntent as a remote call. When the call runs, it
 * hands both to the service client with a holder that completes the caller's Void task from the
 * returned status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.GeofencingRequest;
import tasks.impl.TaskCompletionSource;

public final class GeofenceAddCall implements RemoteCall {

    public final GeofencingRequest request;
    public final PendingIntent pendingIntent;

    public GeofenceAddCall(GeofencingRequest request, PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object o, Object taskSource) throws RemoteException {
        GeofencingRequest request = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        LocationServiceClient serviceClient = (LocationServiceClient) o;

        TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) taskSource;
        TaskResultHolder resultHolder = new TaskResultHolder(source);
        serviceClient.addGeofences(request, pendingIntent, resultHolder);
    }
}
