/*
 * Holds a projection and, once linked, the style it belongs to. bindTo writes the projection into
 * a style and then links it, while attachTo only links it.
 */
package app.map.style;

import app.map.projection.StyleProjection;
import app.map.util.ExpectedExt;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The projection of a style, and the style it belongs to.
 */
public final class MapProjection2 {
    @NotNull
    public final StyleProjection projection;
    @Nullable
    private MapboxStyleManager style;

    public MapProjection2(@NotNull StyleProjection projection) {
        this.projection = projection;
    }

    /**
     * Links this projection to a style that already uses it.
     */
    public void attachTo(@NotNull MapboxStyleManager style) {
        this.style = style;
    }

    /**
     * Writes this projection to the style; a style error throws MapboxStyleException.
     */
    public void bindTo(@NotNull MapboxStyleManager style) {
        HashMap<String, Value> properties = new HashMap<>();
        // GLOBE, for example, is written as the map {"name": "globe"}.
        properties.put("name", new Value(projection.value));
        ExpectedExt.throwIfError(style.setStyleProjection(new Value(properties)));
        // The style is linked only after throwIfError passes, so a failed write leaves the earlier
        // link in place.
        attachTo(style);
    }
}
