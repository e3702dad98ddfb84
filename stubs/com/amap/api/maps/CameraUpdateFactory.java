/* Stand-in for the map SDK's camera updates; zoom stays within the map's levels. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** A position without a target keeps the current one. */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(from -> at(position.target != null ? position.target : from.target,
                position.zoom, position.tilt, position.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(from -> at(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(from -> at(from.target, from.zoom + 1, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(from -> at(from.target, from.zoom - 1, from.tilt, from.bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(from -> at(from.target, from.zoom, tilt, from.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(from -> at(from.target, from.zoom, from.tilt, bearing));
    }

    private static CameraPosition at(com.amap.api.maps.model.LatLng target, float zoom, float tilt, float bearing) {
        return new CameraPosition(target, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom)), tilt, bearing);
    }
}
