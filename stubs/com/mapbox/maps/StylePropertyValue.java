package com.mapbox.maps;

import com.mapbox.bindgen.Value;

/**
 * Stand-in for the map engine's style property read: the value and its kind.
 */
public final class StylePropertyValue {
    private final Value value;
    private final StylePropertyValueKind kind;

    public StylePropertyValue(Value value, StylePropertyValueKind kind) {
        this.value = value;
        this.kind = kind;
    }

    public Value getValue() {
        return value;
    }

    public StylePropertyValueKind getKind() {
        return kind;
    }
}
