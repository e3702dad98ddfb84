/*
 * Immutable camera animation options, made directly or through Builder. Builder fields start at
 * zero duration, zero delay and no owner, so any value left unset takes those defaults.
 */
package com.mapbox.maps.plugin.animation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Options of a camera animation: its duration and start delay in milliseconds and the owner that
 * started it.
 */
public final class MapAnimationOptions {
    public final long duration;
    public final long startDelay;
    @Nullable
    public final String owner;

    public MapAnimationOptions(long duration, long startDelay, @Nullable String owner) {
        this.duration = duration;
        this.startDelay = startDelay;
        this.owner = owner;
    }

    /**
     * Builder of the options; each setter returns the builder.
     */
    public static final class Builder {
        private long duration;
        private long startDelay;
        @Nullable
        private String owner;

        @NotNull
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        @NotNull
        public Builder startDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        @NotNull
        public Builder owner(@Nullable String owner) {
            this.owner = owner;
            return this;
        }

        @NotNull
        public MapAnimationOptions build() {
            // Each call makes a new object from the current fields, so one builder can yield
            // several options that differ after more setter calls. No value is checked, so
            // negative durations pass through.
            return new MapAnimationOptions(duration, startDelay, owner);
        }
    }
}
