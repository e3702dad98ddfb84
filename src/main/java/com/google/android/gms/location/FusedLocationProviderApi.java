package com.google.android.gms.location;

/**
 * The GoogleApiClient-style entry of the fused location provider API.
 */
@Deprecated
public interface FusedLocationProviderApi {
}
