/*
 * Remote call that asks the location service client to flush locations, and completes the given
 * task through a VoidStatusCallback when the service answers.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class FlushLocationsCall implements RemoteCall {

    /**
     * The class holds no state, so one shared instance serves every call.
     */
    public static final RemoteCall INSTANCE = new FlushLocationsCall();

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        locationServiceClient.flushLocations(new VoidStatusCallback(taskCompletionSource));
    }
}
