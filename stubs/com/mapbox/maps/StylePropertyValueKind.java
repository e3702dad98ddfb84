package com.mapbox.maps;

/**
 * Stand-in for the map engine's kind of a style property value: not set, a constant or an expression.
 */
public enum StylePropertyValueKind {
    UNDEFINED,
    CONSTANT,
    EXPRESSION
}
