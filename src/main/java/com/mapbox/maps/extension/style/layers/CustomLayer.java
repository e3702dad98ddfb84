/*
 * Describes a style layer of type "custom" whose drawing comes from the given CustomLayerHost.
 * Adding it registers the host with a MapboxStyleManager under layerId and then applies property
 * values to that id. Getters read properties back through Layer.getPropertyValue, and the
 * builder-style setters record values through setProperty and return this for chaining. Companion
 * asks StyleManager for the style's defaults for the "custom" type and yields null when a default
 * cannot be converted.
 */
package com.mapbox.maps.extension.style.layers;

import androidx.annotation.UiThread;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.CustomLayerHost;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.StyleManager;
import com.mapbox.maps.StylePropertyValue;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import java.util.Locale;

import app.map.property.PropertyValue;

import app.map.util.ValueConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Style layer that is rendered by a {@link CustomLayerHost}.
 */
@UiThread
public final class CustomLayer extends Layer implements CustomLayerDsl {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final CustomLayerHost host;

    /**
     * Key for every style-manager call this class makes, and the value getLayerId returns.
     */
    @NotNull
    public final String layerId;

    /**
     * Constructor for the Style Layer.
     * @param layerId id of the layer
     * @param host {@link CustomLayerHost}
     */
    public CustomLayer(@NotNull String layerId, @NotNull CustomLayerHost host) {
        this.layerId = layerId;
        this.host = host;
    }

    /**
     * Add the layer to the style and apply the given properties.
     * @param delegate MapboxStyleManager reference
     * @param propertiesValue the map of properties and values
     * @param layerPosition target layer position
     */
    @NotNull
    @Override
    public Expected<String, None> addLayer(
            @NotNull MapboxStyleManager delegate,
            @NotNull Value propertiesValue,
            @Nullable LayerPosition layerPosition
    ) {
        // The layer must be added before its properties are set, because the property call
        // addresses it by layerId.
        Expected<String, None> expected = delegate.addStyleCustomLayer(getLayerId(), host, layerPosition);
        delegate.setStyleLayerProperties(getLayerId(), propertiesValue);
        // Only the add result is returned; the Expected from setStyleLayerProperties is not
        // checked.
        return expected;
    }

    /**
     * Add a layer that will survive style change
     * @param delegate MapboxStyleManager reference
     * @param layerPosition target layer position
     */
    @NotNull
    @Override
    public Expected<String, None> addPersistentLayer(@NotNull MapboxStyleManager delegate, @Nullable LayerPosition layerPosition) {
        // Uses the same add-then-set order for the layer that survives style changes. Its
        // properties come from getCachedLayerProperties() rather than from a caller-supplied value.
        Expected<String, None> expected = delegate.addPersistentStyleCustomLayer(getLayerId(), host, layerPosition);
        delegate.setStyleLayerProperties(getLayerId(), getCachedLayerProperties());
        return expected;
    }

    @NotNull
    @Override
    public String getLayerId() {
        return layerId;
    }

    @Nullable
    @Override
    public Double getMaxZoom() {
        return Layer.getPropertyValue(this, "maxzoom", Double.class);
    }

    @Nullable
    @Override
    public Double getMinZoom() {
        return Layer.getPropertyValue(this, "minzoom", Double.class);
    }

    @Nullable
    @Override
    public String getSlot() {
        return Layer.getPropertyValue(this, "slot", String.class);
    }

    @NotNull
    @Override
    public String getType() {
        // The same type string the Companion lookups pass to StyleManager.
        return "custom";
    }

    @Nullable
    @Override
    public Expression getVisibilityAsExpression() {
        // Reads the same "visibility" key as getVisibility, converted to an Expression instead of
        // a string.
        return Layer.getPropertyValue(this, "visibility", Expression.class);
    }

    @Nullable
    @Override
    public Visibility getVisibility() {
        String value = Layer.getPropertyValue(this, "visibility", String.class);
        if (value != null) {
            // Locale.US keeps upper-casing independent of the device locale (for example the
            // Turkish dotted i). A value "none" becomes "NONE", and any hyphen becomes an
            // underscore to match the Visibility names.
            String upperCase = value.toUpperCase(Locale.US);
            return Visibility.Companion.valueOf(upperCase.replace('-', '_'));
        }
        return null;
    }

    @NotNull
    @Override
    public CustomLayer maxZoom(double maxZoom) {
        // Each setter stores a property under its style key and returns this, so calls chain as
        // layer.minZoom(2.0).maxZoom(18.0).
        setProperty(new PropertyValue<>("maxzoom", maxZoom));
        return this;
    }

    @NotNull
    @Override
    public CustomLayer minZoom(double minZoom) {
        setProperty(new PropertyValue<>("minzoom", minZoom));
        return this;
    }

    @NotNull
    @Override
    public CustomLayer visibility(@NotNull Visibility visibility) {
        // Both visibility overloads write the "visibility" key that getVisibility and
        // getVisibilityAsExpression read.
        setProperty(new PropertyValue<>("visibility", visibility));
        return this;
    }

    @NotNull
    @Override
    public CustomLayer visibility(@NotNull Expression visibility) {
        setProperty(new PropertyValue<>("visibility", visibility));
        return this;
    }

    @NotNull
    @Override
    public CustomLayer slot(@NotNull String slot) {
        setProperty(new PropertyValue<>("slot", slot));
        return this;
    }

    public static final class Companion {

        public Companion() {
        }

        @Nullable
        public final Double getDefaultMaxZoom() {
            // Asks the style engine for the default of "maxzoom" on custom layers; a
            // RuntimeException from the conversion is swallowed, so the result is null rather than
            // an error.
            StylePropertyValue defaultValue = StyleManager.getStyleLayerPropertyDefaultValue("custom", "maxzoom");
            Double value = null;
            try {
                value = ValueConverter.getValueAs(defaultValue, Double.class);
            } catch (RuntimeException unused) {
            }
            return value;
        }

        @Nullable
        public final Double getDefaultMinZoom() {
            // Same lookup as getDefaultMaxZoom for "minzoom", with null when conversion fails.
            StylePropertyValue defaultValue = StyleManager.getStyleLayerPropertyDefaultValue("custom", "minzoom");
            Double value = null;
            try {
                value = ValueConverter.getValueAs(defaultValue, Double.class);
            } catch (RuntimeException unused) {
            }
            return value;
        }

        @Nullable
        public final Visibility getDefaultVisibility() {
            StylePropertyValue defaultValue = StyleManager.getStyleLayerPropertyDefaultValue("custom", "visibility");
            String value = null;
            try {
                value = ValueConverter.getValueAs(defaultValue, String.class);
            } catch (RuntimeException unused) {
            }
            // Applies the same upper-casing and hyphen-to-underscore mapping as getVisibility, so
            // both produce Visibility values in the same way.
            if (value != null) {
                String upperCase = value.toUpperCase(Locale.US);
                return Visibility.Companion.valueOf(upperCase.replace('-', '_'));
            }
            return null;
        }
    }
}
