/*
 * Wraps the list of locations from one update, in the form zzba.zzd delivers them, and picks out
 * the newest.
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The locations of one update, oldest first.
 */
public final class LocationResult {
    @NonNull
    public final List<Location> locations;

    public LocationResult(@NonNull List<Location> locations) {
        this.locations = locations;
    }

    /**
     * The newest location, or null when there is none.
     */
    @Nullable
    public Location getLastLocation() {
        // The last element is the newest because the list runs oldest first. For example, with
        // three fixes it returns index 2, and an empty list returns null instead of throwing
        // IndexOutOfBoundsException.
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
