/*
 * Static debug switch for the SDK, false until setDebug stores a value.
 */
package sdk;

/**
 * Settings of the permission SDK that apply from its init on.
 */
public final class SdkSettings {
    private static boolean debug;

    private SdkSettings() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
