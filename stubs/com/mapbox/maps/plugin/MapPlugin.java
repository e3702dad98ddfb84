package com.mapbox.maps.plugin;

/**
 * Stand-in for the map SDK's plugin type; plugins are only looked up by id here.
 */
public interface MapPlugin {
}
