/*
 * Remote call that sends a sleep segment request and its PendingIntent to the bound service. It
 * wraps the task in an ActivityRecognitionStatusCallback, so the service's Status later completes
 * that task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.SleepSegmentRequest;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class SleepSegmentRequestCall implements RemoteCall {

    public final ActivityRecognitionClient client;
    public final PendingIntent intent;
    public final SleepSegmentRequest request;

    /**
     * The activity recognition client is stored here and passed to the callback's constructor.
     */
    public SleepSegmentRequestCall(ActivityRecognitionClient activityRecognitionClient, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        client = activityRecognitionClient;
        intent = pendingIntent;
        request = sleepSegmentRequest;
    }

    @Override
    public final void accept(Object serviceClient, Object completionSource) throws RemoteException {
        BaseGmsClient gmsClient = (LocationServiceClient) serviceClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        // A fresh callback on each run ties the service's answer to this run's task. The object
        // from getService is cast to zzam, and its zzv method receives the intent, the request and
        // the callback.
        ActivityRecognitionStatusCallback callback = new ActivityRecognitionStatusCallback(client, taskCompletionSource);
        ((zzam) gmsClient.getService()).zzv(intent, request, callback);
    }
}
