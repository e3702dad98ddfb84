/*
 * Remote call that removes updates for a PendingIntent. Unlike the calls that complete at once, it
 * passes a VoidResultHolder, so the task completes when the service delivers its status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class RemoveUpdatesCall implements RemoteCall {

	public final PendingIntent intent;

	public RemoveUpdatesCall(PendingIntent pendingIntent) {
		intent = pendingIntent;
	}

	@Override
	public final void accept(Object client, Object completionSource) throws RemoteException {
		LocationServiceClient locationServiceClient = (LocationServiceClient) client;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
		// The task is not set here; the holder completes it later.
		locationServiceClient.removeUpdates(intent, new VoidResultHolder(taskCompletionSource));
	}
}
