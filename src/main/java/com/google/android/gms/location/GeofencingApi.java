package com.google.android.gms.location;

/**
 * The GoogleApiClient-style entry of the geofencing API.
 */
@Deprecated
public interface GeofencingApi {
}
