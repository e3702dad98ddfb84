package o00oo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Options of a camera animation: its duration and start delay in milliseconds and the owner that
 * started it.
 */
public final class oOO00O_2 {
    public final long duration;
    public final long startDelay;
    @Nullable
    public final String owner;

    public oOO00O_2(long duration, long startDelay, @Nullable String owner) {
        this.duration = duration;
        this.startDelay = startDelay;
        this.owner = owner;
    }

    /**
     * Builder of the options; each setter returns the builder.
     */
    public static final class OooO00o_2 {
        private long duration;
        private long startDelay;
        @Nullable
        private String owner;

        @NotNull
        public OooO00o_2 OooO0o0(long duration) {
            this.duration = duration;
            return this;
        }

        @NotNull
        public OooO00o_2 OooO0O0(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        @NotNull
        public OooO00o_2 OooO0Oo(@Nullable String owner) {
            this.owner = owner;
            return this;
        }

        @NotNull
        public oOO00O_2 OooO00o() {
            return new oOO00O_2(duration, startDelay, owner);
        }
    }
}
