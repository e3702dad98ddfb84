package app.location.internal;

import com.google.android.gms.location.FusedLocationProviderApi;

/**
 * The FusedLocationProviderApi that LocationServices hands to GoogleApiClient-style callers.
 */
@Deprecated
public final class FusedLocationApiImpl implements FusedLocationProviderApi {
}
