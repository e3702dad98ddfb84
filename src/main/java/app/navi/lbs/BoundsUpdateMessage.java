/*
 * Fits a camera to a LatLngBounds. It projects both corners to pixels, picks the zoom at which the
 * larger span fits the padded area, and moves the centre to make up for uneven padding.
 */
package app.navi.lbs;

import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.ae.gmap.GLMapState;

/**
 * Shows the bounds whole and centred in the view (or, with size, in width by height) less the
 * padding on each side.
 */
public final class BoundsUpdateMessage extends AbstractCameraUpdateMessage {
    public LatLngBounds bounds;
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    @Override
    public void runCameraUpdate(GLMapState state) {
        // Both corners become pixel coordinates at zoom 20, so the differences below are pixel
        // spans at that level.
        DPoint southwest = VirtualEarthProjection.latLongToPixelsDouble(bounds.southwest.latitude, bounds.southwest.longitude, 20);
        DPoint northeast = VirtualEarthProjection.latLongToPixelsDouble(bounds.northeast.latitude, bounds.northeast.longitude, 20);
        // With the sized type, the given width and height replace the view's size.
        boolean sized = nowType == Type.newLatLngBoundsWithSize;
        int areaWidth = (sized ? width : state.width) - paddingLeft - paddingRight;
        int areaHeight = (sized ? height : state.height) - paddingTop - paddingBottom;
        // Pixel y grows southward, hence southwest minus northeast. Taking the larger ratio fits
        // both axes. For example, a 2048 px span in a 512 px area gives scale 4 and zoom 20−2=18.
        double scale = Math.max((northeast.x - southwest.x) / areaWidth, (southwest.y - northeast.y) / areaHeight);
        // Each halving of scale adds one zoom level, and the result is kept within the map's
        // range.
        state.zoom = CameraPositionUpdateMessage.clampZoom((float) (20 - Math.log(scale) / Math.log(2)));
        // Uneven padding moves the bounds' centre to the middle of what the padding leaves.
        state.centerX = (southwest.x + northeast.x) / 2 + (paddingRight - paddingLeft) / 2.0 * state.pixelScale();
        // For example, paddingLeft 100 and paddingRight 0 move centerX west by 50 times
        // pixelScale, so the bounds sit right of the padding.
        state.centerY = (southwest.y + northeast.y) / 2 + (paddingBottom - paddingTop) / 2.0 * state.pixelScale();
    }
}
