/* Stand-in for the map SDK's geometry helper: great-circle distance on a sphere of the Earth's
   mean radius (as the navigation core measures routes). */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    private static final double EARTH_RADIUS = 6371000.0;

    private AMapUtils() {
    }

    /** Metres between the two points (haversine). */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double halfLat = (lat2 - lat1) / 2;
        double halfLon = Math.toRadians(to.longitude - from.longitude) / 2;
        double h = Math.sin(halfLat) * Math.sin(halfLat)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfLon) * Math.sin(halfLon);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
