/*
 * Task-based client that checks whether the device's location settings satisfy a request. It wraps
 * a SettingsRequestCall in a TaskApiCall and submits it on LocationServices.API. The two
 * constructors differ only in taking an Activity or a plain Context.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationSettingsRequest;

import tasks.impl.Task;

public class SettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public SettingsClient(@NonNull Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public SettingsClient(@NonNull Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public @NonNull Task<LocationSettingsResponse> checkLocationSettings(
            @NonNull LocationSettingsRequest locationSettingsRequest) {
        // doRead is used because the check only queries settings. The answer arrives through the
        // holder that SettingsRequestCall passes to the client.
        return doRead(
                TaskApiCall.builder()
                        .run(new SettingsRequestCall(locationSettingsRequest))
                        .setMethodKey(2426)
                        .build());
    }

    public static final int VERSION = 0;
}
