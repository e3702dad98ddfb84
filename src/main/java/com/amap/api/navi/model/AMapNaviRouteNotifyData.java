/*
 * Immutable notice whose public fields are set once: a type code, a success flag, a distance, a
 * position, and three texts for the road name, the reason and a subtitle.
 */
package com.amap.api.navi.model;

/**
 * A notice about the route (a better route, a closed road, ...).
 */
public class AMapNaviRouteNotifyData {
    public final int notifyType;
    public final boolean success;
    public final int distance;
    public final double latitude;
    public final double longitude;
    public final String roadName;
    public final String reason;
    public final String subTitle;

    public AMapNaviRouteNotifyData(int notifyType, boolean success, int distance, double latitude, double longitude, String roadName, String reason, String subTitle) {
        this.notifyType = notifyType;
        this.success = success;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.roadName = roadName;
        this.reason = reason;
        this.subTitle = subTitle;
    }
}
