/*
 * Entry point to the location APIs. The static API object links CLIENT_KEY with
 * LocationClientBuilder, and every client and legacy implementation here refers to that API.
 * Factory methods construct new clients that use it. getLocationClient pulls the connected
 * LocationServiceClient out of a GoogleApiClient built with this API.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.location.internal.FusedLocationApiImpl;
import app.location.internal.GeofencingApiImpl;
import app.location.internal.LocationServiceClient;
import app.location.internal.SettingsApiImpl;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.SettingsApi;

public class LocationServices {
    public static final Api.ClientKey<LocationServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<LocationServiceClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new LocationClientBuilder();
    /**
     * Static fields initialize in textual order, so CLIENT_KEY and CLIENT_BUILDER must stay above
     * API. Otherwise API would be built with null values.
     */
    public static final @NonNull Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API", CLIENT_BUILDER, CLIENT_KEY);
    @Deprecated
    public static final @NonNull FusedLocationProviderApi FusedLocationApi = new FusedLocationApiImpl();
    @Deprecated
    public static final @NonNull GeofencingApi GeofencingApi = new GeofencingApiImpl();
    @Deprecated
    public static final @NonNull SettingsApi SettingsApi = new SettingsApiImpl();

    /**
     * Each factory call constructs a new client, and none is cached.
     */
    public static @NonNull FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static @NonNull FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static @NonNull GeofencingClient getGeofencingClient(@NonNull Activity activity) {
        return new GeofencingClient(activity);
    }

    public static @NonNull GeofencingClient getGeofencingClient(@NonNull Context context) {
        return new GeofencingClient(context);
    }

    public static @NonNull SettingsClient getSettingsClient(@NonNull Context context) {
        return new SettingsClient(context);
    }

    public static @NonNull SettingsClient getSettingsClient(@NonNull Activity activity) {
        return new SettingsClient(activity);
    }

    public static LocationServiceClient getLocationClient(GoogleApiClient googleApiClient) {
        // A null GoogleApiClient fails with IllegalArgumentException. A client that was built
        // without LocationServices.API has no entry under CLIENT_KEY and fails the state check
        // with IllegalStateException.
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        LocationServiceClient
        internalClient = googleApiClient.getClient(CLIENT_KEY);
        Preconditions.checkState(internalClient != null, "GoogleApiClient is not configured to use the LocationServices.API Api. Pass thisinto GoogleApiClient.Builder#addApi() to use this feature.");
        return internalClient;
    }
}
