package com.mapbox.maps;

/**
 * Stand-in for the map engine's layer position (above or below a layer id, or at an index); the
 * callers here pass none.
 */
public final class LayerPosition {
}
