package com.mapbox.maps.plugin.animation;

import android.animation.Animator;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.MapPlugin;

/**
 * Stand-in for the map SDK's camera animations plugin (nothing is drawn or animated): it keeps the
 * anchor and the camera, and an ease moves the camera at once to the options given.
 */
public class CameraAnimationsPlugin implements MapPlugin {
    private ScreenCoordinate anchor;
    private CameraOptions camera = new CameraOptions(null, null);

    public ScreenCoordinate getAnchor() {
        return anchor;
    }

    public void setAnchor(ScreenCoordinate anchor) {
        this.anchor = anchor;
    }

    public CameraOptions getCamera() {
        return camera;
    }

    /** Applies the set members of the options and ends the ease at once. */
    public Cancelable easeTo(CameraOptions options, MapAnimationOptions animationOptions, Animator.AnimatorListener listener) {
        // Ignores animationOptions and listener and returns a no-op Cancelable; Mapbox animates
        // over time, calls the listener, and can cancel.
        camera = new CameraOptions(options.center != null ? options.center : camera.center,
                options.zoom != null ? options.zoom : camera.zoom);
        return () -> { };
    }
}
