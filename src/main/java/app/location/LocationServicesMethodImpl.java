/*
 * Base for pending-result calls against the location services API. Subclasses receive a
 * LocationServiceClient, and the constructor binds every call to LocationServices.API and the
 * given GoogleApiClient.
 */
package app.location;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class LocationServicesMethodImpl<R extends Result> extends BaseImplementation.ApiMethodImpl<R, LocationServiceClient> {
    public LocationServicesMethodImpl(GoogleApiClient googleApiClient) {
        super(LocationServices.API, googleApiClient);
    }
}
