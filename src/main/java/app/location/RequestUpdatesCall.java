/*
 * Remote call that requests updates for a PendingIntent. The task is completed later by a
 * VoidResultHolder when the service returns a status, not by accept itself.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class RequestUpdatesCall implements RemoteCall {

	public final PendingIntent intent;

	public RequestUpdatesCall(PendingIntent pendingIntent) {
		intent = pendingIntent;
	}

	@Override
	public final void accept(Object client, Object completionSource) throws RemoteException {
		LocationServiceClient locationServiceClient = (LocationServiceClient) client;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
		// A new holder is made on each run, and it wraps that run's task.
		locationServiceClient.requestUpdates(intent, new VoidResultHolder(taskCompletionSource));
	}
}
