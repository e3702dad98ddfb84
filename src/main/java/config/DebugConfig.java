/*
 * A global mutable debug flag, false until something sets it.
 */
package config;

/**
 * Debug switch of the app, set at start from LogProperties.
 */
public final class DebugConfig {
    public static boolean debugEnabled;

    private DebugConfig() {
    }
}
