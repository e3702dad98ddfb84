/*
 * Builds the LocationServiceClient behind LocationServices.API under the "locationServices"
 * service name. LocationServices keeps one instance of this builder as CLIENT_BUILDER.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationClientBuilder extends Api.AbstractClientBuilder<LocationServiceClient, Api.ApiOptions.NoOptions> {

    @Override
    public final LocationServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions obj, GoogleApiClient.ConnectionCallbacks bundleCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The clientSettings supplied by the framework are passed through as given, whereas the
        // activity recognition builder builds default ones instead.
        return new LocationServiceClient(context, looper, bundleCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
