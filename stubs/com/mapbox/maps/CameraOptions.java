package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * Stand-in for the map engine's camera options; a null member leaves that part of the camera as it is.
 */
public final class CameraOptions {
    /**
     * Only centre and zoom are kept, where Mapbox's CameraOptions also holds bearing, pitch,
     * padding and anchor.
     */
    public final Point center;
    public final Double zoom;

    public CameraOptions(Point center, Double zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
