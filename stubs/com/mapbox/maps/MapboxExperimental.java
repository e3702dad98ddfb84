package com.mapbox.maps;

/**
 * Stand-in for the map SDK's marker of experimental API.
 */
public @interface MapboxExperimental {
}
