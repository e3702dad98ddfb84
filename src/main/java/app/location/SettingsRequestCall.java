/*
 * Remote call that forwards a settings request to a connected location client. A
 * LocationSettingsResultHolder wraps the task's completion source, so the client's answer
 * completes the task.
 */
package app.location;

import android.os.RemoteException;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationSettingsRequest;

import tasks.impl.TaskCompletionSource;

public final class SettingsRequestCall implements RemoteCall {
    public final LocationSettingsRequest locationSettingsRequest;

    public SettingsRequestCall(LocationSettingsRequest locationSettingsRequest) {
        this.locationSettingsRequest = locationSettingsRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The third argument to checkSettings is always null from this call.
        TaskCompletionSource<LocationSettingsResponse> taskCompletionSource = (TaskCompletionSource) obj2;
        ((LocationServiceClient) obj).checkSettings(locationSettingsRequest, new LocationSettingsResultHolder(taskCompletionSource), null);
    }
}
