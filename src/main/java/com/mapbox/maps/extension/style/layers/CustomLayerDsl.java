/*
 * Fluent setters for a custom layer's zoom range, visibility and slot. Visibility takes either a
 * fixed Visibility or an Expression, and each setter returns the CustomLayer so calls chain.
 */
package com.mapbox.maps.extension.style.layers;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import org.jetbrains.annotations.NotNull;

/**
 * The properties that a custom layer sets; each setter returns the layer.
 */
public interface CustomLayerDsl {
    @NotNull
    CustomLayer maxZoom(double maxZoom);

    @NotNull
    CustomLayer minZoom(double minZoom);

    @NotNull
    CustomLayer visibility(@NotNull Visibility visibility);

    @NotNull
    CustomLayer visibility(@NotNull Expression visibility);

    @NotNull
    CustomLayer slot(@NotNull String slot);
}
