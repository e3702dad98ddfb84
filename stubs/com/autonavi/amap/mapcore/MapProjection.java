/* Stand-in for the map engine's projection: Web Mercator pixels of the 256-pixel tile world at
   zoom level 20, x growing east and y growing south. */
package com.autonavi.amap.mapcore;

public final class MapProjection {
    private static final double WORLD_PIXELS = 256.0 * (1 << 20);
    private static final double MAX_LATITUDE = 85.0511287798;

    private MapProjection() {
    }

    public static void lonlat2Geo(double lon, double lat, IPoint point) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat))));
        point.x = (int) ((lon + 180) / 360 * WORLD_PIXELS);
        point.y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD_PIXELS);
    }
}
