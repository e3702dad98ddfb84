/* Stand-in for the map renderer's layer of overlays drawn as views: where an overlay is on screen. */
package com.amap.api.maps.interfaces;

import com.autonavi.base.amap.mapcore.FPoint;

public interface INativeOverlayLayer {
    /** Whether the overlay shows inside the map view. */
    boolean checkInBounds(String id);

    /** From the overlay's position to the bottom centre of its info window, in screen pixels. */
    void getMarkerInfoWindowOffset(String id, FPoint offset);

    void getOverlayScreenPos(String id, FPoint position);
}
