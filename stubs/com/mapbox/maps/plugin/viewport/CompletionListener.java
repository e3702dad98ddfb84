package com.mapbox.maps.plugin.viewport;

/**
 * Stand-in for the viewport plugin's callback at the end of a transition.
 */
public interface CompletionListener {
    void onComplete(boolean isFinished);
}
