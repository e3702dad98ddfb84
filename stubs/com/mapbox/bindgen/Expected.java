package com.mapbox.bindgen;

/**
 * Stand-in for the map engine's result type: an error, or none on success.
 */
public final class Expected<E, V> {
    private final E error;

    public Expected(E error) {
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }

    public E getError() {
        return error;
    }
}
