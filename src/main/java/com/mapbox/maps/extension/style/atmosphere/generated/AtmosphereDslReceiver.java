package com.mapbox.maps.extension.style.atmosphere.generated;

import org.jetbrains.annotations.NotNull;

/**
 * The atmosphere properties that an atmosphere block sets; each setter returns the receiver.
 */
public interface AtmosphereDslReceiver {
    /** The colour of the atmosphere near the horizon, as a colour string. */
    @NotNull
    AtmosphereDslReceiver color(@NotNull String color);

    /** How far the horizon glow reaches, from 0 to 1. */
    @NotNull
    AtmosphereDslReceiver horizonBlend(double horizonBlend);
}
