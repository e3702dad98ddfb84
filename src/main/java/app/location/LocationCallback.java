/*
 * Base class that receivers of location updates extend. Both hooks do nothing by default, so a
 * subclass overrides only the events it cares about.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {

    public LocationCallback() {}

    public void onLocationResult(@NonNull LocationResult locationResult) {}

    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {}
}
