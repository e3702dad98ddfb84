package com.mapbox.common;

/**
 * Stand-in for the map SDK's handle that cancels a running operation.
 */
public interface Cancelable {
    void cancel();
}
