package com.amap.api.col.navi;

import com.amap.api.maps.model.LatLng;

/**
 * Locates the user for the navigation page (LocationTracker).
 */
public interface fi {
    /** Arms (or disarms) the one-shot report of the next fix to the callback. */
    void a(boolean requested);

    void a(fh callback);

    /** Starts locating. */
    void a();

    /** Stops locating and takes the position off the map. */
    void b();

    /** The last good position, or null. */
    LatLng c();
}
