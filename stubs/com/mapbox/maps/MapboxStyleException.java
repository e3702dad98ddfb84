package com.mapbox.maps;

/**
 * Stand-in for the map SDK's error of a style operation.
 */
public class MapboxStyleException extends RuntimeException {
    public MapboxStyleException(String message) {
        super(message);
    }
}
