/*
 * Remote call that registers an activity transition request with a PendingIntent. The service's
 * answer reaches the task through a VoidResultHolder, which completes it with null on success or
 * with an ApiException otherwise.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.ActivityTransitionRequest;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class RequestTransitionsCall implements RemoteCall {
    public final ActivityTransitionRequest request;
    public final PendingIntent intent;

    /**
     * Both values are kept as given and passed as they are on each accept.
     */
    public RequestTransitionsCall(ActivityTransitionRequest request, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        locationServiceClient.requestActivityTransitionUpdates(request, intent, new VoidResultHolder(taskCompletionSource));
    }
}
