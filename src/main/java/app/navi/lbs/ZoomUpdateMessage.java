/*
 * Applies a relative zoom to GLMapState. It first notes the map point under the focus, then sets
 * the zoom clamped by CameraPositionUpdateMessage, then moves the center by how far that point
 * shifted.
 */
package app.navi.lbs;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.base.ae.gmap.GLMapState;

/**
 * Zooms by amount levels; with a focus, the map point under the focus stays under it.
 */
public final class ZoomUpdateMessage extends AbstractCameraUpdateMessage {

    @Override
    public void runCameraUpdate(GLMapState state) {
        DPoint anchor = focus == null ? null : state.fromScreen(focus.x, focus.y);
        state.zoom = CameraPositionUpdateMessage.clampZoom(state.zoom + amount);
        if (anchor != null) {
            DPoint moved = state.fromScreen(focus.x, focus.y);
            // If the anchor was at x 100 and the focus pixel now maps to 110, centerX changes by
            // 100 - 110 = -10.
            state.centerX += anchor.x - moved.x;
            state.centerY += anchor.y - moved.y;
        }
    }
}
