package com.mapbox.maps;

/**
 * Stand-in for the map engine's tile image of a custom raster source. Nothing draws here, so it
 * carries no image.
 */
public final class CustomRasterSourceTileData {
}
