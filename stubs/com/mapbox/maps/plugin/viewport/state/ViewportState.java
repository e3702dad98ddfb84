package com.mapbox.maps.plugin.viewport.state;

import com.mapbox.common.Cancelable;

/**
 * Stand-in for the viewport plugin's state (follow puck, overview), handed in by the plugin: it
 * reports the camera options it wants.
 */
public interface ViewportState {
    Cancelable observeDataSource(ViewportStateDataObserver observer);
}
