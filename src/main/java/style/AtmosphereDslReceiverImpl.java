/*
 * Builds a map style's atmosphere. Every setter records its value in a local map and returns this
 * for chaining; once a style manager is known, it also writes that one property straight to the
 * style. bindTo pushes the whole map as the atmosphere, so values set before binding still reach
 * the style.
 */
package style;

import app.map.util.ExpectedExt;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.StyleContract;
import com.mapbox.maps.extension.style.atmosphere.generated.AtmosphereDslReceiver;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects atmosphere properties; bound to a style, it writes them there, and later ones one by one.
 */
public final class AtmosphereDslReceiverImpl implements AtmosphereDslReceiver, StyleContract.StyleAtmosphereExtension {
    private final HashMap<String, Value> properties = new HashMap<>();
    @Nullable
    private MapboxStyleManager styleManager;

    /**
     * Only changes where later setters write; values already in the map are not sent to this
     * manager.
     */
    public void setStyleManager(@Nullable MapboxStyleManager styleManager) {
        this.styleManager = styleManager;
    }

    @NotNull
    @Override
    public AtmosphereDslReceiverImpl color(@NotNull String color) {
        return set("color", new Value(color));
    }

    @NotNull
    @Override
    public AtmosphereDslReceiverImpl horizonBlend(double horizonBlend) {
        return set("horizon-blend", new Value(horizonBlend));
    }

    /**
     * Writes all properties set so far as the style's atmosphere.
     */
    @Override
    public void bindTo(@NotNull MapboxStyleManager delegate) {
        styleManager = delegate;
        ExpectedExt.throwIfError(delegate.setStyleAtmosphere(new Value(properties)));
    }

    /**
     * Once bound, each later setter writes only its own property, while the map keeps the full set
     * for any later bindTo.
     */
    private AtmosphereDslReceiverImpl set(String name, Value value) {
        properties.put(name, value);
        if (styleManager != null) {
            ExpectedExt.throwIfError(styleManager.setStyleAtmosphereProperty(name, value));
        }
        return this;
    }
}
