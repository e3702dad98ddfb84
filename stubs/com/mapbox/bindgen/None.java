package com.mapbox.bindgen;

/**
 * Stand-in for the map engine's empty result value; it is only named as a type here.
 */
public final class None {
    private None() {
    }
}
