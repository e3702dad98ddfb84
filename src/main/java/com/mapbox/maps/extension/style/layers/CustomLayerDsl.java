package com.mapbox.maps.extension.style.layers;

import o00oOOOO.oo00oO;

import o00oOo0O.o0oO0O0o_2;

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
    CustomLayer visibility(@NotNull o0oO0O0o_2 visibility);

    @NotNull
    CustomLayer visibility(@NotNull oo00oO visibility);

    @NotNull
    CustomLayer slot(@NotNull String slot);
}
