/*
 * Immutable route point made of a name, a map LatLng, a POI id and a direction, all fixed at
 * construction and read through getters.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

/**
 * A route point given by coordinate, by POI id, or both. Its direction is the 0.1111 marker
 * (unknown) unless set.
 */
public class NaviPoi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;
    /**
     * A final constant, so every instance reports 0.1111F from getDirection.
     */
    private final float direction = 0.1111F;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }

    /** Heading at this point in degrees. */
    public float getDirection() {
        return direction;
    }
}
