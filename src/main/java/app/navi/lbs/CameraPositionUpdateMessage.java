/*
 * Applies a camera update field by field. Fields that are unset are skipped, so one message can
 * change zoom alone.
 */
package app.navi.lbs;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.base.ae.gmap.GLMapState;

/**
 * A new camera: each field that is set (not NaN, a point that is not null) replaces the camera's.
 */
public final class CameraPositionUpdateMessage extends AbstractCameraUpdateMessage {

    @Override
    public void runCameraUpdate(GLMapState state) {
        if (geoPoint != null) {
            state.centerX = geoPoint.x;
            state.centerY = geoPoint.y;
        }
        // Unset values are NaN, and NaN never equals itself, so isNaN is the test.
        if (!Float.isNaN(zoom)) {
            state.zoom = clampZoom(zoom);
        }
        if (!Float.isNaN(bearing)) {
            state.bearing = bearing;
        }
        if (!Float.isNaN(tilt)) {
            state.tilt = tilt;
        }
    }

    /** Within the map's zoom levels. */
    static float clampZoom(float zoom) {
        // For example, a zoom above AMap.MAX_ZOOM becomes MAX_ZOOM. BoundsUpdateMessage uses this
        // too.
        return Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
    }
}
