/*
 * Base of style layers. setProperty caches each PropertyValue by name, and bindTo adds the layer
 * with every cached value in one map. From then on, each setProperty also writes straight to the
 * bound style. getPropertyValue reads only from the style, never from the cache, so it needs the
 * layer to be bound first.
 */
package com.mapbox.maps.extension.style.layers;

import android.util.Log;

import app.map.property.PropertyValue;
import app.map.util.ExpectedExt;
import app.map.util.ValueConverter;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A style layer: it collects its properties until it is added to a style, then writes them there
 * and reads them back from it.
 */
public abstract class Layer {
    // Properties set so far, by name, in the order they were set.
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    // The style this layer was added to, or null before the add.
    @Nullable
    private MapboxStyleManager delegate;

    @NotNull
    public abstract String getLayerId();

    @NotNull
    public abstract String getType();

    @Nullable
    public abstract Double getMaxZoom();

    @Nullable
    public abstract Double getMinZoom();

    @Nullable
    public abstract String getSlot();

    @Nullable
    public abstract Visibility getVisibility();

    @Nullable
    public abstract Expression getVisibilityAsExpression();

    /**
     * Adds the layer to the style with the given properties.
     */
    @NotNull
    public abstract Expected<String, None> addLayer(@NotNull MapboxStyleManager delegate, @NotNull Value propertiesValue, @Nullable LayerPosition layerPosition);

    /**
     * Adds the layer to the style so that it survives a style change.
     */
    @NotNull
    public abstract Expected<String, None> addPersistentLayer(@NotNull MapboxStyleManager delegate, @Nullable LayerPosition layerPosition);

    /**
     * Adds this layer with its properties to the style; an error throws MapboxStyleException.
     */
    public void bindTo(@NotNull MapboxStyleManager style, @Nullable LayerPosition position) {
        // delegate is set only after the add succeeds, so a failed add leaves the layer unbound,
        // and later setProperty calls only cache.
        ExpectedExt.throwIfError(addLayer(style, getCachedLayerProperties(), position));
        delegate = style;
    }

    /**
     * As bindTo, for a layer that survives a style change.
     */
    public void bindPersistentlyTo(@NotNull MapboxStyleManager style, @Nullable LayerPosition position) {
        // Only the style and the position are passed; the cached properties are not handed to
        // addPersistentLayer here.
        ExpectedExt.throwIfError(addPersistentLayer(style, position));
        delegate = style;
    }

    /**
     * The properties set so far, as one map value.
     */
    @NotNull
    public Value getCachedLayerProperties() {
        // properties holds one entry per name, so each name appears once with its latest value,
        // for example visibility set to VISIBLE and then NONE is sent as NONE. The HashMap does
        // not keep the order in which they were set.
        HashMap<String, Value> values = new HashMap<>();
        for (PropertyValue<?> property : properties.values()) {
            values.put(property.propertyName, property.getValue());
        }
        return new Value(values);
    }

    /**
     * Sets a property, and writes it to the style once the layer is added there.
     */
    public void setProperty(@NotNull PropertyValue<?> property) {
        // The cache is updated first, so it holds the new value even if the style write below
        // throws.
        properties.put(property.propertyName, property);
        if (delegate != null) {
            // Example: after bindTo, setting visibility is written at once under getLayerId();
            // before bindTo nothing reaches a style.
            ExpectedExt.throwIfError(delegate.setStyleLayerProperty(getLayerId(), property.propertyName, property.getValue()));
        }
    }

    /**
     * Reads a property of the layer from its style as the given type. A layer that is not added
     * throws MapboxStyleException; a value that does not convert is logged and gives null.
     */
    @Nullable
    public static <T> T getPropertyValue(@NotNull Layer layer, @NotNull String name, @NotNull Class<T> type) {
        MapboxStyleManager style = layer.delegate;
        if (style == null) {
            throw new MapboxStyleException("Couldn't get " + name + ": layer is not added to style yet.");
        }
        try {
            // The style read and the conversion both sit inside the try, so a RuntimeException
            // from either is logged and gives null.
            return ValueConverter.getValueAs(style.getStyleLayerProperty(layer.getLayerId(), name), type);
        } catch (RuntimeException e) {
            Log.e("Mbgl-Layer", "Get layer property " + name + " failed: " + e.getMessage());
            return null;
        }
    }
}
