/*
 * Remote call that unregisters a listener from the location service. If the call is still active,
 * it looks up the listener's key and sends an unregister request. The status reply reaches the
 * Boolean task through LocationStatusCallback.
 */
package app.location;

import android.os.RemoteException;

import app.location.internal.LocationServiceClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import tasks.impl.TaskCompletionSource;

public final class LocationUpdatesCall extends ActiveListenerCall {

    public final FusedLocationProviderClient client;
    public final ListenerHolder listenerHolder;

    public LocationUpdatesCall(FusedLocationProviderClient client, ListenerHolder listenerHolder) {
        this.client = client;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(LocationServiceClient client, TaskCompletionSource<Boolean> source) throws RemoteException {
        if (this.getActive()) {
            LocationStatusCallback locationStatusCallback = new LocationStatusCallback(this.client, source);
            // Runtime failures from the key lookup or the unregister go to the task instead of
            // being thrown; a RemoteException still propagates out of accept.
            try {
                ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
                // With a null key, no request is sent.
                if (listenerKey != null) {
                    client.unregisterListener(listenerKey, locationStatusCallback);
                }
            } catch (RuntimeException e) {
                source.trySetException(e);
            }
        }
    }
}
