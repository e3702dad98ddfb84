package com.mapbox.maps.plugin.delegates;

/**
 * Stand-in for the map view's delegates, handed to plugins by the map.
 */
public interface MapDelegateProvider {
    MapPluginProviderDelegate getMapPluginProviderDelegate();
}
