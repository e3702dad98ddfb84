/*
 * Checks CustomLayer against a MapboxStyleManager. Properties set before bindTo are written into
 * the style when the layer is added, getters read back through the style, and setters called after
 * binding go straight to it. Before binding, getters throw MapboxStyleException. After binding,
 * unset properties read the style defaults, which the companion also exposes. A second layer with
 * an id already in the style is refused.
 */
package com.mapbox.maps.extension.style.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.CustomLayerHost;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.Arrays;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomLayerTest {
    private final MapboxStyleManager style = new MapboxStyleManager();
    /**
     * An empty host; the layer only needs one to be built.
     */
    private final CustomLayerHost host = new CustomLayerHost() { };

    @Test
    public void addedLayerKeepsItsPropertiesInTheStyle() {
        CustomLayer layer = new CustomLayer("custom", host).maxZoom(12).slot("top").visibility(Visibility.NONE);
        // The properties chained above are applied to the style at this point.
        layer.bindTo(style, null);

        // The style holds zoom as a double, so the expected value is 12.0 and not an Integer 12.
        assertEquals(12.0, style.getStyleLayerProperty("custom", "maxzoom").getValue().getContents());
        assertEquals(Double.valueOf(12), layer.getMaxZoom());
        assertEquals("top", layer.getSlot());
        assertSame(Visibility.NONE, layer.getVisibility());
        // Set after the add, it goes straight to the style.
        layer.minZoom(3).visibility(Visibility.VISIBLE);
        assertEquals(Double.valueOf(3), layer.getMinZoom());
        assertEquals("visible", style.getStyleLayerProperty("custom", "visibility").getValue().getContents());
    }

    @Test
    public void unsetPropertiesReadTheStyleDefaults() {
        CustomLayer layer = new CustomLayer("custom", host);
        // An unbound layer has no style to read from, so the getter throws.
        assertThrows(MapboxStyleException.class, layer::getMaxZoom);
        layer.bindPersistentlyTo(style, null);

        assertEquals(Double.valueOf(24), layer.getMaxZoom());
        assertSame(Visibility.VISIBLE, layer.getVisibility());
        assertNull(layer.getSlot());
        // The companion defaults agree with what the bound layer read: max zoom 24, min zoom 0,
        // and visible.
        assertEquals(Double.valueOf(24), CustomLayer.Companion.getDefaultMaxZoom());
        assertEquals(Double.valueOf(0), CustomLayer.Companion.getDefaultMinZoom());
        assertSame(Visibility.VISIBLE, CustomLayer.Companion.getDefaultVisibility());
    }

    @Test
    public void expressionVisibilityReadsOnlyAsExpression() {
        // A literal "none" expression; once visibility is set as an expression, getVisibility
        // cannot map it to the enum and returns null, while getVisibilityAsExpression hands back
        // the same Value instance.
        Value expression = new Value(Arrays.asList(new Value("literal"), new Value("none")));
        CustomLayer layer = new CustomLayer("custom", host).visibility(new Expression(expression));
        layer.bindTo(style, null);

        assertSame(expression, layer.getVisibilityAsExpression().value);
        assertNull(layer.getVisibility());
    }

    @Test
    public void secondLayerWithTheSameIdIsRefused() {
        new CustomLayer("custom", host).bindTo(style, null);
        // The id "custom" is already in the style from the line above.
        assertThrows(MapboxStyleException.class, () -> new CustomLayer("custom", host).bindTo(style, null));
    }
}
