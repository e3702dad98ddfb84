/*
 * Remote call run against a connected location client. It casts its two arguments to the client
 * and a completion source, then completes the task with the client's last known location. The
 * single stateless INSTANCE can serve every call.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.internal.RemoteCall;

import tasks.impl.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall {
    public static final RemoteCall INSTANCE = new LastLocationCall();

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        LocationServiceClient serviceClient = (LocationServiceClient) client;
        TaskCompletionSource<Location> completionSource = (TaskCompletionSource) taskCompletionSource;
        completionSource.setResult(serviceClient.getLastLocation());
    }
}
