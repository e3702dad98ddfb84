/*
 * Task result of a settings check. It wraps a LocationSettingsResult and exposes that result's
 * settings states directly.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResponse extends Response<LocationSettingsResult> {

    public LocationSettingsResponse() {}

    public LocationSettingsResponse(@NonNull LocationSettingsResult result) {
        super(result);
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        // Reads the states through the wrapped result, so the result must have been set by the
        // one-argument constructor.
        return getResult().getLocationSettingsStates();
    }
}
