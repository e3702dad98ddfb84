/*
 * Builds the service client for the activity recognition API. When the client framework asks for
 * one, it returns a LocationServiceClient bound to the "activity_recognition" service name.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder<LocationServiceClient, Api.ApiOptions.NoOptions> {
    @Override
    public final LocationServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Settings come from ClientSettings.createDefault(context) instead of the clientSettings
        // argument. LocationClientBuilder passes that argument through instead.
        return new LocationServiceClient(context, looper, connectionCallbacks, onConnectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}
