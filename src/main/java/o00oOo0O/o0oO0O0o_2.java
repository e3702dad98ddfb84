package o00oOo0O;

import org.jetbrains.annotations.NotNull;

/**
 * Visibility of a style layer, written to the style as its value ("visible" or "none").
 */
public final class o0oO0O0o_2 {
    @NotNull
    public static final o0oO0O0o_2 VISIBLE = new o0oO0O0o_2("visible");
    @NotNull
    public static final o0oO0O0o_2 NONE = new o0oO0O0o_2("none");
    @NotNull
    public static final OooO00o_2 OooO0O0 = new OooO00o_2();

    @NotNull
    public final String value;

    private o0oO0O0o_2(@NotNull String value) {
        this.value = value;
    }

    public static final class OooO00o_2 {
        /**
         * The visibility of the given constant name (VISIBLE or NONE).
         */
        @NotNull
        public o0oO0O0o_2 OooO00o(@NotNull String name) {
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
