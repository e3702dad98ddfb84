/*
 * Pairs each projection constant with the lower-case name written into a style. fromName looks up
 * by constant name, not by that style name.
 */
package app.map.projection;

import org.jetbrains.annotations.NotNull;

/**
 * Map projections that a style can name.
 */
public enum StyleProjection {
    MERCATOR("mercator"),
    GLOBE("globe");

    /** The name the style uses. */
    @NotNull
    public final String value;

    StyleProjection(@NotNull String value) {
        this.value = value;
    }

    /**
     * The projection of an upper-case name; an unknown name throws IllegalArgumentException.
     */
    @NotNull
    public static StyleProjection fromName(@NotNull String name) {
        // valueOf matches the constant name exactly. "GLOBE" gives GLOBE, but "globe", the style's
        // own value, throws.
        return valueOf(name);
    }
}
