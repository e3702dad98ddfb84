/* Stand-in for the map SDK's global settings: the world grid map is not loaded here. */
package com.amap.api.maps;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Fixed false here; the SDK reports what loadWorldGridMap set.
     */
    public static boolean isLoadWorldGridMap() {
        return false;
    }
}
