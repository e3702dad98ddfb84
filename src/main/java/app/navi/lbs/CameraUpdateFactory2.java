/*
 * Builds camera update messages for the map engine. Each factory picks a message subtype, sets
 * nowType to the kind of move, and fills only the fields that kind reads; all other fields keep
 * the subtype's defaults. Position, zoom-to, bearing, tilt and point updates start from
 * createBlankUpdate. LatLng targets are routed through createCameraUpdate, which projects them to
 * pixel coordinates before storing them. The bounds factories differ only in type, size and
 * padding, and share setBoundsPadding to fill the four padding fields.
 */
package app.navi.lbs;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public final class CameraUpdateFactory2 {

    /**
     * Every newCameraPosition-style factory starts from this CameraPositionUpdateMessage, so those
     * messages differ only in the fields each factory assigns afterwards.
     */
    public static AbstractCameraUpdateMessage createBlankUpdate() {
        return new CameraPositionUpdateMessage();
    }

    public static AbstractCameraUpdateMessage createZoomUpdate(float zoom) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        cameraUpdateMessage.zoom = zoom;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createCameraUpdate(CameraPosition cameraPosition) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        // With a null position or null target, the returned message carries only nowType and no
        // target, zoom, bearing or tilt.
        if (cameraPosition != null && cameraPosition.target != null) {
            // The target is projected to pixel coordinates at level 20, so geoPoint holds pixel
            // values rather than degrees, unlike the screen Points stored by createPointUpdate.
            final DPoint dPoint = VirtualEarthProjection.latLongToPixelsDouble(cameraPosition.target.latitude, cameraPosition.target.longitude, 20);
            cameraUpdateMessage.geoPoint = new DPoint(dPoint.x, dPoint.y);
            cameraUpdateMessage.zoom = cameraPosition.zoom;
            cameraUpdateMessage.bearing = cameraPosition.bearing;
            cameraUpdateMessage.tilt = cameraPosition.tilt;
            // The source position object is kept alongside the copied fields.
            cameraUpdateMessage.cameraPosition = cameraPosition;
        }
        return cameraUpdateMessage;
    }

    /**
     * Zooms by a fixed step of +1. createZoomOutUpdate is the same with -1.
     */
    public static AbstractCameraUpdateMessage createZoomInUpdate() {
        final AbstractCameraUpdateMessage cameraUpdateMessage = new ZoomUpdateMessage();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        cameraUpdateMessage.amount = 1f;
        return cameraUpdateMessage;
    }


    public static AbstractCameraUpdateMessage createZoomOutUpdate() {
        final AbstractCameraUpdateMessage cameraUpdateMessage = new ZoomUpdateMessage();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        cameraUpdateMessage.amount = -1f;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createZoomByUpdate(float amount) {
        // Delegates with a null focus, so the message carries no focus point.
        final AbstractCameraUpdateMessage cameraUpdateMessage = createZoomByFocusUpdate(amount, null);
        return cameraUpdateMessage;
    }

    /**
     * The focus Point is stored by reference and may be null.
     */
    public static AbstractCameraUpdateMessage createZoomByFocusUpdate(float amount, Point focus) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = new ZoomUpdateMessage();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        cameraUpdateMessage.amount = amount;
        cameraUpdateMessage.focus = focus;
        return cameraUpdateMessage;
    }

    /**
     * The offsets are in pixels, as the field names say. No conversion happens here.
     */
    public static AbstractCameraUpdateMessage createScrollUpdate(float xPixel, float yPixel) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = new ScrollUpdateMessage();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.scrollBy;
        cameraUpdateMessage.xPixel = xPixel;
        cameraUpdateMessage.yPixel = yPixel;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createLatLngUpdate(LatLng latLng) {
        // Zoom, bearing and tilt are built as NaN, and createCameraUpdate copies those NaN values
        // into the message unchanged. Only the target carries a real value.
        final CameraPosition from = CameraPosition.builder().target(latLng).zoom(Float.NaN).bearing(Float.NaN).tilt(Float.NaN).build();
        return createCameraUpdate(from);
    }

    public static AbstractCameraUpdateMessage createLatLngZoomUpdate(LatLng latLng, float zoom) {
        // Same as createLatLngUpdate, except the zoom is the caller's value. Bearing and tilt stay
        // NaN.
        final CameraPosition from = CameraPosition.builder().target(latLng).zoom(zoom).bearing(Float.NaN).tilt(Float.NaN).build();
        return createCameraUpdate(from);
    }

    public static AbstractCameraUpdateMessage createBearingUpdate(float bearing) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        cameraUpdateMessage.bearing = bearing;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createBearingPointUpdate(float bearing, Point geoPoint) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        // The screen Point's int coordinates are copied as they are, with no projection. A null
        // geoPoint throws NullPointerException here.
        cameraUpdateMessage.geoPoint = new DPoint(geoPoint.x, geoPoint.y);
        cameraUpdateMessage.bearing = bearing;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createTiltUpdate(float tilt) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        cameraUpdateMessage.tilt = tilt;
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createPointUpdate(Point geoPoint) {
        final AbstractCameraUpdateMessage cameraUpdateMessage = createBlankUpdate();
        cameraUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        // As in createBearingPointUpdate, the Point is copied unprojected and must not be null.
        cameraUpdateMessage.geoPoint = new DPoint(geoPoint.x, geoPoint.y);
        return cameraUpdateMessage;
    }

    public static AbstractCameraUpdateMessage createBoundsUpdate(LatLngBounds latLngBounds, int padding) {
        final BoundsUpdateMessage updateMessage = new BoundsUpdateMessage();
        updateMessage.nowType = AbstractCameraUpdateMessage.Type.newLatLngBounds;
        updateMessage.bounds = latLngBounds;
        // One padding value is applied to every side. For example, padding 20 gives left = right =
        // top = bottom = 20.
        return setBoundsPadding(updateMessage, padding, padding, padding, padding);
    }

    public static AbstractCameraUpdateMessage createBoundsPaddingUpdate(LatLngBounds latLngBounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        final BoundsUpdateMessage boundsUpdateMessage = new BoundsUpdateMessage();
        boundsUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newLatLngBounds;
        boundsUpdateMessage.bounds = latLngBounds;
        // The padding arguments are passed in the order left, right, top, bottom, which differs
        // from the usual top-first order. Swapping them silently pads the wrong sides.
        return setBoundsPadding(boundsUpdateMessage, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    public static AbstractCameraUpdateMessage createBoundsSizeUpdate(LatLngBounds latLngBounds, int width, int height, int padding) {
        final BoundsUpdateMessage boundsUpdateMessage = new BoundsUpdateMessage();
        // This variant carries an explicit width and height, so it uses the
        // newLatLngBoundsWithSize type instead of newLatLngBounds.
        boundsUpdateMessage.nowType = AbstractCameraUpdateMessage.Type.newLatLngBoundsWithSize;
        boundsUpdateMessage.bounds = latLngBounds;
        boundsUpdateMessage.width = width;
        boundsUpdateMessage.height = height;
        return setBoundsPadding(boundsUpdateMessage, padding, padding, padding, padding);
    }

    /**
     * Mutates and returns the same object, typed as the base message so callers can return it
     * directly.
     */
    private static AbstractCameraUpdateMessage setBoundsPadding(BoundsUpdateMessage boundsUpdateMessage, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        boundsUpdateMessage.paddingLeft = paddingLeft;
        boundsUpdateMessage.paddingRight = paddingRight;
        boundsUpdateMessage.paddingTop = paddingTop;
        boundsUpdateMessage.paddingBottom = paddingBottom;
        return boundsUpdateMessage;
    }
}
