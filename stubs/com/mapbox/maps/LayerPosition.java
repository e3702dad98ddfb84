package com.mapbox.maps;

/**
 * Stand-in for the map engine's layer position: above or below a layer id, or at an index.
 */
public final class LayerPosition {
    public final String above;
    public final String below;
    public final Integer at;

    public LayerPosition(String above, String below, Integer at) {
        this.above = above;
        this.below = below;
        this.at = at;
    }
}
