/*
 * Immutable snapshot of position, bearing and speed fixed at construction. The NaviLatLng is kept
 * by reference and has setters, so any change made to it shows through getCoord.
 */
package com.amap.api.navi.model;

/**
 * The car's position as navigation sees it: coordinate, bearing in degrees, speed.
 */
public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float bearing;
    private final float speed;

    public AMapNaviLocation(NaviLatLng coord, float bearing, float speed) {
        this.coord = coord;
        this.bearing = bearing;
        this.speed = speed;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }
}
