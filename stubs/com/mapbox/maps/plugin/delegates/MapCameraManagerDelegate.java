package com.mapbox.maps.plugin.delegates;

import com.mapbox.geojson.Point;
import com.mapbox.maps.ScreenCoordinate;

/**
 * Stand-in for the map engine's camera: a Web Mercator view of the given size (pixels) centred
 * on a point at a zoom level, with 512-pixel tiles.
 */
public class MapCameraManagerDelegate {
    private final double width;
    private final double height;
    private final Point center;
    private final double zoom;

    public MapCameraManagerDelegate(double width, double height, Point center, double zoom) {
        this.width = width;
        this.height = height;
        this.center = center;
        this.zoom = zoom;
    }

    /** Where the coordinate shows on screen with the camera as it is. */
    public ScreenCoordinate pixelForCoordinate(Point coordinate) {
        // Ignores bearing and pitch, which Mapbox's camera applies; the centre point maps to
        // (width/2, height/2).
        double worldSize = 512 * Math.pow(2, zoom);
        double x = (mercatorX(coordinate) - mercatorX(center)) * worldSize + width / 2;
        double y = (mercatorY(coordinate) - mercatorY(center)) * worldSize + height / 2;
        return new ScreenCoordinate(x, y);
    }

    private static double mercatorX(Point point) {
        return (point.longitude() + 180) / 360;
    }

    private static double mercatorY(Point point) {
        double sin = Math.sin(Math.toRadians(point.latitude()));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
