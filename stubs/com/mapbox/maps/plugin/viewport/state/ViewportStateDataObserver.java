package com.mapbox.maps.plugin.viewport.state;

import com.mapbox.maps.CameraOptions;

/**
 * Stand-in for the viewport plugin's observer of a state's camera options; returns whether it
 * wants further options.
 */
public interface ViewportStateDataObserver {
    boolean onNewData(CameraOptions cameraOptions);
}
