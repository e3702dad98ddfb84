/*
 * Task-based client that adds and removes geofences through LocationServices.API. Each method
 * wraps a remote call object in a TaskApiCall with a numeric method key, submits it with doWrite
 * and returns the Task that completes with that call. Both constructors use the same API, no
 * options and default settings; they differ only in taking an Activity or a plain Context.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

import tasks.impl.Task;

public class GeofencingClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public GeofencingClient(@NonNull Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public GeofencingClient(@NonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")

    public @NonNull Task<Void> addGeofences(
            @NonNull GeofencingRequest request,
            @NonNull PendingIntent pendingIntent) {
        // Only the request returned by withContextAttributionTag, which is given this client's
        // attribution tag, is sent. The caller's request is not sent directly.
        GeofencingRequest newRequest = request.withContextAttributionTag(getContextAttributionTag());
        // doWrite is used because adding geofences changes registered state. The key 2424 is
        // distinct from the 2425 used by both removal methods.
        return doWrite(
                TaskApiCall.builder()
                        .run(new GeofenceAddCall(newRequest, pendingIntent))
                        .setMethodKey(2424)
                        .build());
    }

    public @NonNull Task<Void> removeGeofences(@NonNull PendingIntent pendingIntent) {
        // Removes the geofences registered with this PendingIntent, as a write call.
        return doWrite(
                TaskApiCall.builder()
                        .run(new RemoveGeofencesPendingCall(pendingIntent))
                        .setMethodKey(2425)
                        .build());
    }

    public @NonNull Task<Void> removeGeofencesById(@NonNull List<String> geofenceRequestIds) {
        // Shares method key 2425 with removeGeofences. Only the call object differs: this one
        // removes by request id rather than by PendingIntent.
        return doWrite(
                TaskApiCall.builder()
                        .run(new RemoveGeofenceIdsCall(geofenceRequestIds))
                        .setMethodKey(2425)
                        .build());
    }

    public static final int VERSION = 0;
}
