/*
 * Remote call that hands a mock Location to the client and then completes the task with null; no
 * service callback is involved.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class SetMockLocationCall implements RemoteCall {

	public final Location location;

	public SetMockLocationCall(Location mockLocation) {
		location = mockLocation;
	}

	@Override
	public final void accept(Object client, Object completionSource) throws RemoteException {
		LocationServiceClient locationServiceClient = (LocationServiceClient) client;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
		locationServiceClient.setMockLocation(location);
		// This line runs only if setMockLocation returns normally; a RemoteException skips it and
		// propagates.
		taskCompletionSource.setResult(null);
	}
}
