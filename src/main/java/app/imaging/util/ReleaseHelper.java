/*
 * Exposes a static, argument-free reset() whose body is empty.
 */
package app.imaging.util;

public final class ReleaseHelper {
    public static void reset() {}
}
