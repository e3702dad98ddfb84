/* Stand-in for the map engine's camera change message: what to change, applied to the engine's view
   state by each kind of message. Camera fields left at NaN (or a null point) keep the camera's value. */
package com.autonavi.amap.mapcore;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.ae.gmap.GLMapState;

public abstract class AbstractCameraUpdateMessage {
    /**
     * There are only five kinds here, while the map SDK's own Type enum has many more, so a
     * message of any other kind has no value to take.
     */
    public enum Type {
        newCameraPosition, zoomBy, scrollBy, newLatLngBounds, newLatLngBoundsWithSize
    }

    public Type nowType;
    public float zoom = Float.NaN;
    public float bearing = Float.NaN;
    public float tilt = Float.NaN;
    /** The new centre in map pixels of level 20. */
    public DPoint geoPoint;
    public CameraPosition cameraPosition;
    public float amount;
    /** The screen point that stays in place while zooming. */
    public Point focus;
    public float xPixel;
    public float yPixel;

    public abstract void runCameraUpdate(GLMapState state);
}
