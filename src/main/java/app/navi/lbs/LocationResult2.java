/*
 * An immutable pair: both fields are set once in the constructor, from whatever the caller passes.
 */
package app.navi.lbs;

import android.location.Location;

/**
 * The answer of LocationProvider: a code (0 success) and the fused location.
 */
public final class LocationResult2 {
    public final int code;
    public final Location location;

    public LocationResult2(int code, Location location) {
        this.code = code;
        this.location = location;
    }
}
