package com.mapbox.maps.plugin.animation;

import app.map.plugin.MapPluginRef;

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate;

/**
 * Stand-in for the camera plugin's lookup from the map's plugin registry.
 */
public final class CameraAnimationsUtils {
    private CameraAnimationsUtils() {
    }

    public static CameraAnimationsPlugin getCamera(MapPluginProviderDelegate delegate) {
        return (CameraAnimationsPlugin) delegate.getPlugin(MapPluginRef.CAMERA_PLUGIN_ID);
    }
}
