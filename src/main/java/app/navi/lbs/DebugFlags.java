/*
 * A static switch that can be changed at run time. It defaults to false and is read without
 * synchronization.
 */
package app.navi.lbs;

/**
 * Switches for running the SDK inside its own demo build.
 */
public final class DebugFlags {
    /** Look the SDK's images up in its own package instead of the app's. */
    public static boolean useSdkPackage = false;

    private DebugFlags() {
    }
}
