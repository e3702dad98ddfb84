/*
 * A closed set of two visibility values, VISIBLE and NONE, each holding the string written to the
 * style; Companion maps the constant names back to them.
 */
package com.mapbox.maps.extension.style.layers.properties.generated;

import org.jetbrains.annotations.NotNull;

/**
 * Visibility of a style layer, written to the style as its value ("visible" or "none").
 */
public final class Visibility {
    @NotNull
    public static final Visibility VISIBLE = new Visibility("visible");
    @NotNull
    public static final Visibility NONE = new Visibility("none");
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String value;

    /**
     * Private, so the two constants are the only instances and can be compared by identity.
     */
    private Visibility(@NotNull String value) {
        this.value = value;
    }

    public static final class Companion {
        /**
         * The visibility of the given constant name (VISIBLE or NONE).
         */
        @NotNull
        public Visibility valueOf(@NotNull String name) {
            // Names are case-sensitive: "VISIBLE" matches, but "visible", the stored value,
            // throws.
            switch (name) {
                case "VISIBLE":
                    return VISIBLE;
                case "NONE":
                    return NONE;
                default:
                    throw new IllegalArgumentException("No visibility named " + name);
            }
        }
    }
}
