/*
 * Remote call that switches the client's mock mode on or off and then completes the task with a
 * null result.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import app.location.internal.LocationServiceClient;
import tasks.impl.TaskCompletionSource;

public final class MockModeCall implements RemoteCall {

	public final boolean enabled;

	public MockModeCall(boolean mockMode) {
		enabled = mockMode;
	}

	@Override
	public final void accept(Object client, Object completionSource) throws RemoteException {
		LocationServiceClient locationServiceClient = (LocationServiceClient) client;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
		locationServiceClient.setMockMode(enabled);
		// The task is completed only after setMockMode returns; if that call throws a
		// RemoteException, this line is skipped.
		taskCompletionSource.setResult(null);
	}
}
