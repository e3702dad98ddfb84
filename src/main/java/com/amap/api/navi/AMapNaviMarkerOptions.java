/*
 * Describes one marker by id, position and bitmap; the id and icon are fixed at construction,
 * while the position can change.
 */
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

/**
 * A marker the app puts on the navigation page's map (AmapNaviPage.addMarker), known by its id.
 */
public class AMapNaviMarkerOptions {
    private final String id;
    /**
     * The only mutable field, so moving a marker means changing this object and passing it to
     * AmapNaviPage.updateMarker.
     */
    private LatLng position;
    private final Bitmap icon;

    public AMapNaviMarkerOptions(String id, LatLng position, Bitmap icon) {
        this.id = id;
        this.position = position;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    /** For updateMarker. */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
