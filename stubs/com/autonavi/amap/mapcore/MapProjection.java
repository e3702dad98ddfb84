/* Stand-in for the map engine's projection: Web Mercator pixels of the 256-pixel tile world at
   zoom level 20, x growing east and y growing south. */
package com.autonavi.amap.mapcore;

public final class MapProjection {
    private MapProjection() {
    }

    public static void lonlat2Geo(double lon, double lat, IPoint point) {
        DPoint pixels = VirtualEarthProjection.latLongToPixelsDouble(lat, lon, 20);
        point.x = (int) pixels.x;
        point.y = (int) pixels.y;
    }
}
