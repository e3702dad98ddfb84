/*
 * Checks that a projection written to a Mapbox style through the StyleProjectionKt helpers is
 * stored under the "name" property and reads back as the same enum constant. It also checks that a
 * stored name with no matching constant makes the read fail with IllegalArgumentException. Each
 * test gets a fresh MapboxStyleManager, so projection state never carries from one test to the
 * next.
 */
package app.map.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.map.projection.StyleProjection;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;

import org.junit.Test;

public class StyleProjectionTest {
    private final MapboxStyleManager style = new MapboxStyleManager();

    @Test
    public void projectionRoundTripsThroughTheStyle() {
        // A style with no projection set reads back as null, not as some default projection.
        assertNull(StyleProjectionKt.getStyleProjection(style));
        StyleProjectionKt.setStyleProjection(style, new MapProjection2(StyleProjection.GLOBE));

        assertEquals("globe", style.getStyleProjectionProperty("name").getValue().getContents());
        assertSame(StyleProjection.GLOBE, StyleProjectionKt.getStyleProjection(style).projection);
    }

    @Test
    public void unknownProjectionNameThrows() {
        HashMap<String, Value> properties = new HashMap<>();
        properties.put("name", new Value("conic"));
        // The projection is written straight to the style here, bypassing the setter, so only the
        // reader's handling of the unmatched name is exercised.
        style.setStyleProjection(new Value(properties));
        assertThrows(IllegalArgumentException.class, () -> StyleProjectionKt.getStyleProjection(style));
    }
}
