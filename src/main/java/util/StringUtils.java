/*
 * Null-tolerant emptiness check for any CharSequence; whitespace-only text counts as non-empty.
 */
package util;

import org.jetbrains.annotations.Nullable;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
