package com.mapbox.maps;

/**
 * Stand-in for the map SDK's custom layer renderer. The renderer is not rebuilt: nothing draws, so
 * a host carries no render callbacks here.
 */
public interface CustomLayerHost {
}
