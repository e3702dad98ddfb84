/*
 * Immutable value whose five public fields are set once by the constructor; cameraType is a plain
 * int code. For example, cameraDistance 350 places the camera 350 m ahead.
 */
package com.amap.api.navi.model;

/**
 * A camera ahead: type, speed limit in km/h, position and distance in metres.
 */
public class AMapNaviCameraInfo {
    public final int cameraType;
    public final int cameraSpeed;
    public final double latitude;
    public final double longitude;
    public final int cameraDistance;

    public AMapNaviCameraInfo(int cameraType, int cameraSpeed, double latitude, double longitude, int cameraDistance) {
        this.cameraType = cameraType;
        this.cameraSpeed = cameraSpeed;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cameraDistance = cameraDistance;
    }
}
