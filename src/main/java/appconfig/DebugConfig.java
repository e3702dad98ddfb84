/*
 * Compile-time switches; as constants they are inlined wherever they are read.
 */
package appconfig;

/**
 * Build flags.
 */
public final class DebugConfig {
    /**
     * Whether the conversion SDK may collect the Android ID.
     */
    public static final boolean ANDROID_ID_ENABLED = false;

    private DebugConfig() {
    }
}
