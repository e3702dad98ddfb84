/* Stand-in for the SDK's build constants: the name of the native library (not shipped here). */
package com.autonavi.config;

public final class AMapBuildConfig {
    public static final String SO_FILENAME = "AMapSDK_NAVI_v10_1_302";
    public static boolean isSoLoaded = false;

    private AMapBuildConfig() {
    }
}
