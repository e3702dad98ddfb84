package com.mapbox.maps;

import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map engine's style specification defaults: the layout properties that every
 * layer type shares.
 */
public final class StyleManager {
    private static final Map<String, Value> LAYER_DEFAULTS = new HashMap<>();

    static {
        LAYER_DEFAULTS.put("minzoom", new Value(0.0));
        LAYER_DEFAULTS.put("maxzoom", new Value(24.0));
        LAYER_DEFAULTS.put("visibility", new Value("visible"));
    }

    private StyleManager() {
    }

    /** The default of a layer property; an unknown property is undefined. */
    public static StylePropertyValue getStyleLayerPropertyDefaultValue(String layerType, String property) {
        // Ignores layerType and knows three properties; Mapbox returns every property's default
        // for that layer type.
        Value value = LAYER_DEFAULTS.get(property);
        return value == null
                ? new StylePropertyValue(Value.nullValue(), StylePropertyValueKind.UNDEFINED)
                : new StylePropertyValue(value, StylePropertyValueKind.CONSTANT);
    }
}
