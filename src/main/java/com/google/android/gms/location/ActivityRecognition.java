/*
 * Defines the activity recognition API object, built by ActivityRecognitionClientBuilder and keyed
 * by CLIENT_KEY. ActivityRecognitionClient passes this API when it is constructed.
 */
package com.google.android.gms.location;

import androidx.annotation.NonNull;

import app.location.ActivityRecognitionClientBuilder;
import app.location.internal.LocationServiceClient;

import com.google.android.gms.common.api.Api;

/**
 * The activity recognition API; its client is a location service client.
 */
public class ActivityRecognition {
    /**
     * API is created with this key, which ties it to the LocationServiceClient type.
     */
    public static final Api.ClientKey<LocationServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("ActivityRecognition.API", new ActivityRecognitionClientBuilder(), CLIENT_KEY);
}
