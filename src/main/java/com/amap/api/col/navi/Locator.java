/*
 * Locating contract: start and stop bracket locating, setLocateRequested and setCallback arm a
 * single report, and getLastPosition reads the cached fix.
 */
package com.amap.api.col.navi;

import com.amap.api.maps.model.LatLng;

/**
 * Locates the user for the navigation page (LocationTracker).
 */
public interface Locator {
    /** Arms (or disarms) the one-shot report of the next fix to the callback. */
    void setLocateRequested(boolean requested);

    /**
     * The callback that receives the armed one-shot report.
     */
    void setCallback(LocateCallback callback);

    /** Starts locating. */
    void start();

    /** Stops locating and takes the position off the map. */
    void stop();

    /** The last good position, or null. */
    LatLng getLastPosition();
}
