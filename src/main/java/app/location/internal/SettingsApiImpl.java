package app.location.internal;

import com.google.android.gms.location.SettingsApi;

/**
 * The SettingsApi that LocationServices hands to GoogleApiClient-style callers.
 */
@Deprecated
public final class SettingsApiImpl implements SettingsApi {
}
