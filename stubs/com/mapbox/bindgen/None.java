package com.mapbox.bindgen;

/**
 * Stand-in for the map engine's empty result value.
 */
public final class None {
    private static final None INSTANCE = new None();

    private None() {
    }

    public static None getInstance() {
        return INSTANCE;
    }
}
