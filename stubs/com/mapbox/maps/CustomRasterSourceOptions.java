package com.mapbox.maps;

/**
 * Stand-in for the map engine's options of a custom raster source. Tiles are not fetched or drawn
 * here; the source only receives tile data that the app sets.
 */
public final class CustomRasterSourceOptions {
}
