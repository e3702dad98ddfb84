package app.location.internal;

import com.google.android.gms.location.GeofencingApi;

/**
 * The GeofencingApi that LocationServices hands to GoogleApiClient-style callers.
 */
@Deprecated
public final class GeofencingApiImpl implements GeofencingApi {
}
