/*
 * Contract for style parts that write themselves into a MapboxStyleManager; the atmosphere
 * extension does so through bindTo.
 */
package com.mapbox.maps.extension.style;

import com.mapbox.maps.MapboxStyleManager;

import org.jetbrains.annotations.NotNull;

/**
 * The parts of a style that are applied to a style manager.
 */
public interface StyleContract {
    /**
     * An atmosphere that writes itself to a style.
     */
    interface StyleAtmosphereExtension {
        void bindTo(@NotNull MapboxStyleManager delegate);
    }
}
