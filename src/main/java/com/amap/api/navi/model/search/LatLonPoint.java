/*
 * Immutable latitude and longitude pair, set once and read through getters; unlike NaviLatLng, it
 * has no setters.
 */
package com.amap.api.navi.model.search;

/**
 * A coordinate of the search services, in degrees.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
