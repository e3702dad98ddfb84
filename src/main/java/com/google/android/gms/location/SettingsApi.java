package com.google.android.gms.location;

/**
 * The GoogleApiClient-style entry of the location settings API.
 */
@Deprecated
public interface SettingsApi {
}
