package com.mapbox.maps.plugin.delegates;

import com.mapbox.maps.plugin.MapPlugin;

/**
 * Stand-in for the map view's plugin registry, handed to plugins by the map.
 */
public interface MapPluginProviderDelegate {
    MapPlugin getPlugin(String id);
}
