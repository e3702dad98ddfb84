/* Stand-in for the map engine's projection: Web Mercator pixels of the 256-pixel tile world at a
   level, x growing east and y growing south. */
package com.autonavi.amap.mapcore;

public final class VirtualEarthProjection {
    private static final double MAX_LATITUDE = 85.0511287798;

    private VirtualEarthProjection() {
    }

    public static DPoint latLongToPixelsDouble(double latitude, double longitude, int level) {
        double size = 256.0 * (1L << level);
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return new DPoint((longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size);
    }

    /** The inverse: x is the longitude and y the latitude of the pixel, in degrees. */
    public static DPoint pixelsToLatLong(double x, double y, int level) {
        double size = 256.0 * (1L << level);
        double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp((y / size - 0.5) * 2 * Math.PI)));
        return new DPoint(x / size * 360 - 180, latitude);
    }
}
