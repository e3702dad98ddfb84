/*
 * Base of style sources. Properties are cached by name, and bindTo adds the source and then
 * replays the cache into the style. Afterwards, setProperty writes each change straight through.
 * Unlike Layer, properties go to the style one call each after the add, not inside the add itself.
 */
package com.mapbox.maps.extension.style.sources;

import app.map.property.PropertyValue;
import app.map.util.ExpectedExt;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.MapboxStyleManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A style source: it collects its properties until it is added to a style, then writes them there.
 */
public abstract class Source {
    @NotNull
    private final String sourceId;
    // Properties set so far, by name, in the order they were set.
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    // The style this source was added to, or null before the add.
    @Nullable
    private MapboxStyleManager delegate;

    public Source(@NotNull String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The source type that the style knows it by.
     */
    @NotNull
    public abstract String getType();

    /**
     * Adds the source to the style.
     */
    @NotNull
    public abstract Expected<String, None> addSource(@NotNull MapboxStyleManager style);

    @NotNull
    public final String getSourceId() {
        return sourceId;
    }

    /**
     * The style this source was added to, or null.
     */
    @Nullable
    public final MapboxStyleManager getDelegate() {
        return delegate;
    }

    /**
     * Adds this source to the style and writes the properties set so far; an error throws
     * MapboxStyleException.
     */
    public void bindTo(@NotNull MapboxStyleManager style) {
        ExpectedExt.throwIfError(addSource(style));
        // Set before the loop because write reads delegate; a failed add throws first and leaves
        // delegate null.
        delegate = style;
        // Writes follow the order in which names were first set. If one write throws, later ones
        // are not written, though the source stays bound.
        for (PropertyValue<?> property : properties.values()) {
            write(property);
        }
    }

    /**
     * Sets a property, and writes it to the style once the source is added there.
     */
    public void setProperty(@NotNull PropertyValue<?> property) {
        // Cached first, so a later bindTo replays it; a name set twice keeps its first position
        // and its latest value.
        properties.put(property.propertyName, property);
        if (delegate != null) {
            write(property);
        }
    }

    private void write(PropertyValue<?> property) {
        // Reached only once delegate is non-null: from bindTo after the add, or from setProperty
        // behind its check.
        ExpectedExt.throwIfError(delegate.setStyleSourceProperty(sourceId, property.propertyName, property.getValue()));
    }
}
