/*
 * Mutable global switches, both off by default, held in plain static fields with no
 * synchronization.
 */
package app.navi.lbs;

/**
 * Switches of the link log (LinkLogger): whether its sinks take lines, and whether lines also go
 * to logcat.
 */
public final class LogConfig {
    public static boolean enabled = false;
    public static boolean debug = false;

    private LogConfig() {
    }
}
