/* Stand-in for the map engine's view state: the camera as the engine keeps it (centre in pixels of
   level 20, zoom, bearing and tilt in degrees) and the view's size, with the projection between map
   pixels and the screen. */
package com.autonavi.base.ae.gmap;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.amap.mapcore.FPoint;

public class GLMapState {
    public double centerX;
    public double centerY;
    public float zoom;
    public float bearing;
    public float tilt;
    public final int width;
    public final int height;

    public GLMapState(CameraPosition position, int width, int height) {
        DPoint center = VirtualEarthProjection.latLongToPixelsDouble(position.target.latitude, position.target.longitude, 20);
        centerX = center.x;
        centerY = center.y;
        zoom = position.zoom;
        bearing = position.bearing;
        tilt = position.tilt;
        this.width = width;
        this.height = height;
    }

    public CameraPosition toCameraPosition() {
        DPoint target = VirtualEarthProjection.pixelsToLatLong(centerX, centerY, 20);
        return new CameraPosition(new LatLng(target.y, target.x), zoom, tilt, bearing);
    }

    /** Map pixels of level 20 in one screen pixel at the current zoom. */
    public double pixelScale() {
        return Math.pow(2, 20 - zoom);
    }

    /** Where a map pixel shows on the screen; the map turns by the bearing around the centre. */
    public FPoint toScreen(double x, double y) {
        // Tilt is kept but never used here, so points project as on a flat, untilted view, where
        // the map engine projects through its tilted camera.
        double dx = (x - centerX) / pixelScale();
        double dy = (y - centerY) / pixelScale();
        double angle = Math.toRadians(bearing);
        return new FPoint((float) (dx * Math.cos(angle) + dy * Math.sin(angle) + width / 2.0),
                (float) (-dx * Math.sin(angle) + dy * Math.cos(angle) + height / 2.0));
    }

    /** The map pixel shown at a screen point (the inverse of toScreen). */
    public DPoint fromScreen(float x, float y) {
        double dx = x - width / 2.0;
        double dy = y - height / 2.0;
        double angle = Math.toRadians(bearing);
        return new DPoint(centerX + (dx * Math.cos(angle) - dy * Math.sin(angle)) * pixelScale(),
                centerY + (dx * Math.sin(angle) + dy * Math.cos(angle)) * pixelScale());
    }
}
