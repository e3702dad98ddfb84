package com.mapbox.maps.plugin.viewport.transition;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.plugin.viewport.CompletionListener;
import com.mapbox.maps.plugin.viewport.state.ViewportState;

/**
 * Stand-in for the viewport plugin's transition type: moves the camera to a state.
 */
public interface ViewportTransition {
    Cancelable run(ViewportState to, CompletionListener completionListener);
}
