/*
 * Gives one setter per marker property, so the same code can write settings either into pending
 * options or onto a live marker. Implementations decide where each value lands.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.amap.overlays.marker;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

/**
 * Takes the settings of a marker: into the options of a marker still to be added, or onto a marker
 * on the map.
 */
public interface MarkerOptionsSink {
    void setAlpha(float alpha);

    /**
     * u and v are fractions of the icon's width and height that mark the point placed on the
     * position.
     */
    void setAnchor(float anchorU, float anchorV);

    void setClickable(boolean clickable);

    void setDraggable(boolean draggable);

    void setFlat(boolean flat);

    void setIcon(BitmapDescriptor bitmapDescriptor);

    void setInfoWindowEnable(boolean infoWindowEnable);

    void setPosition(LatLng position);

    void setRotation(float rotation);

    void setSnippet(String snippet);

    void setTitle(String title);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
