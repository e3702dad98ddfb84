/*
 * Mutable coordinate pair. The no-argument constructor leaves both values at 0.0, and the setters
 * change the object in place, so every holder of the same instance sees the change.
 */
package com.amap.api.navi.model;

/**
 * A coordinate of the navigation SDK, in degrees.
 */
public class NaviLatLng {
    private double latitude;
    private double longitude;

    public NaviLatLng() {
    }

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
