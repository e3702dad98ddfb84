/*
 * Base for pending-result calls against the activity recognition API. Subclasses supply the call
 * body and receive a LocationServiceClient, and the constructor binds every call to
 * ActivityRecognition.API and the given GoogleApiClient.
 */
package app.location;

import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.ActivityRecognition;

public abstract class ActivityRecognitionImpl<R extends Result> extends BaseImplementation.ApiMethodImpl<R, LocationServiceClient> {
    public ActivityRecognitionImpl(GoogleApiClient googleApiClient) {
        super(ActivityRecognition.API, googleApiClient);
    }
}
