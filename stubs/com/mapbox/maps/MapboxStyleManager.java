package com.mapbox.maps;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map engine's style (the engine and renderer are not rebuilt). It keeps layers,
 * sources, their properties, the projection and the atmosphere in memory and draws nothing.
 */
public class MapboxStyleManager {
    private final Map<String, HashMap<String, Value>> layers = new HashMap<>();
    private final Map<String, HashMap<String, Value>> sources = new HashMap<>();
    private final HashMap<String, Value> projection = new HashMap<>();
    private final HashMap<String, Value> atmosphere = new HashMap<>();

    public Expected<String, None> addStyleCustomLayer(String layerId, CustomLayerHost host, LayerPosition position) {
        if (layers.containsKey(layerId)) {
            return error("Layer " + layerId + " already exists");
        }
        // Host and position are ignored, so nothing draws and layers keep no order, whereas Mapbox
        // draws the layer through its host and places it by the position.
        layers.put(layerId, new HashMap<>());
        return done();
    }

    public Expected<String, None> addPersistentStyleCustomLayer(String layerId, CustomLayerHost host, LayerPosition position) {
        // One style only here, so a persistent layer is kept like any other.
        return addStyleCustomLayer(layerId, host, position);
    }

    public Expected<String, None> setStyleLayerProperty(String layerId, String property, Value value) {
        return set(layers.get(layerId), "Layer " + layerId, property, value);
    }

    @SuppressWarnings("unchecked")
    public Expected<String, None> setStyleLayerProperties(String layerId, Value properties) {
        for (Map.Entry<String, Value> entry : ((Map<String, Value>) properties.getContents()).entrySet()) {
            Expected<String, None> result = setStyleLayerProperty(layerId, entry.getKey(), entry.getValue());
            if (result.isError()) {
                return result;
            }
        }
        return done();
    }

    /**
     * A property that is not set reads as undefined with the layer type's default value; every
     * layer here is a custom one.
     */
    public StylePropertyValue getStyleLayerProperty(String layerId, String property) {
        StylePropertyValue value = get(layers.get(layerId), property);
        if (value.getKind() != StylePropertyValueKind.UNDEFINED || !layers.containsKey(layerId)) {
            return value;
        }
        Value fallback = StyleManager.getStyleLayerPropertyDefaultValue("custom", property).getValue();
        return new StylePropertyValue(fallback, StylePropertyValueKind.UNDEFINED);
    }

    public Expected<String, None> addStyleCustomRasterSource(String sourceId, CustomRasterSourceOptions options) {
        if (sources.containsKey(sourceId)) {
            return error("Source " + sourceId + " already exists");
        }
        sources.put(sourceId, new HashMap<>());
        return done();
    }

    public Expected<String, None> setStyleSourceProperty(String sourceId, String property, Value value) {
        return set(sources.get(sourceId), "Source " + sourceId, property, value);
    }

    public StylePropertyValue getStyleSourceProperty(String sourceId, String property) {
        return get(sources.get(sourceId), property);
    }

    /** Nothing draws here, so tile data is only checked against the source. */
    public Expected<String, None> setStyleCustomRasterSourceTileData(String sourceId, List<CustomRasterSourceTileData> data) {
        return sources.containsKey(sourceId) ? done() : error("Source " + sourceId + " is not in the style");
    }

    /** Replaces the projection with the given map of properties; a null value removes it. */
    public Expected<String, None> setStyleProjection(Value properties) {
        return replace(projection, properties);
    }

    public StylePropertyValue getStyleProjectionProperty(String property) {
        return get(projection, property);
    }

    /** Replaces the atmosphere with the given map of properties; a null value removes it. */
    public Expected<String, None> setStyleAtmosphere(Value properties) {
        return replace(atmosphere, properties);
    }

    public Expected<String, None> setStyleAtmosphereProperty(String property, Value value) {
        return set(atmosphere, "Atmosphere", property, value);
    }

    public StylePropertyValue getStyleAtmosphereProperty(String property) {
        return get(atmosphere, property);
    }

    @SuppressWarnings("unchecked")
    private static Expected<String, None> replace(Map<String, Value> target, Value properties) {
        target.clear();
        if (properties.getContents() != null) {
            target.putAll((Map<String, Value>) properties.getContents());
        }
        return done();
    }

    private static Expected<String, None> set(Map<String, Value> target, String owner, String property, Value value) {
        if (target == null) {
            return error(owner + " is not in the style");
        }
        target.put(property, value);
        return done();
    }

    /** A list value is an expression, any other set value a constant. */
    private static StylePropertyValue get(Map<String, Value> target, String property) {
        Value value = target == null ? null : target.get(property);
        if (value == null) {
            return new StylePropertyValue(Value.nullValue(), StylePropertyValueKind.UNDEFINED);
        }
        return new StylePropertyValue(value, value.getContents() instanceof List
                ? StylePropertyValueKind.EXPRESSION : StylePropertyValueKind.CONSTANT);
    }

    private static Expected<String, None> done() {
        return new Expected<>(null);
    }

    private static Expected<String, None> error(String message) {
        return new Expected<>(message);
    }
}
