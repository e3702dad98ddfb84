package com.mapbox.maps;

/**
 * Stand-in for the map engine's screen point in pixels.
 */
public final class ScreenCoordinate {
    /**
     * Compared by identity here; Mapbox's ScreenCoordinate is equal by x and y.
     */
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
