/*
 * Immutable facility record whose public fields are set once: a broadcast type code, a position, a
 * distance and a speed limit. For example, limitSpeed 60 with distance 200 reports a limit of 60
 * that lies 200 ahead.
 */
package com.amap.api.navi.model;

/**
 * A traffic facility (camera, signal, ...) met while cruising.
 */
public class AMapNaviTrafficFacilityInfo {
    public final int broadcastType;
    public final double latitude;
    public final double longitude;
    public final int distance;
    public final int limitSpeed;

    public AMapNaviTrafficFacilityInfo(int broadcastType, double latitude, double longitude, int distance, int limitSpeed) {
        this.broadcastType = broadcastType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.limitSpeed = limitSpeed;
    }
}
