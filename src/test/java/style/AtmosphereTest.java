/*
 * Checks the atmosphere DSL against a MapboxStyleManager. A block builds an unbound atmosphere
 * whose values reach the style only when applyAtmosphere runs, and after that later writes go
 * straight through. resetAtmosphere returns the properties to undefined, while createAtmosphere
 * returns an object already bound to the style.
 */
package style;

import static org.junit.Assert.assertEquals;

import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.StylePropertyValueKind;

import kotlin.Unit;

import org.junit.Test;

public class AtmosphereTest {
    private final MapboxStyleManager style = new MapboxStyleManager();

    private Object read(String property) {
        return style.getStyleAtmosphereProperty(property).getValue().getContents();
    }

    @Test
    public void atmosphereBlockIsAppliedAndReset() {
        // The lambda stands for a Kotlin function returning Unit, so it must return Unit.INSTANCE.
        AtmosphereDslReceiverImpl atmosphere = AtmosphereDslKt.atmosphere(receiver -> {
            receiver.color("red").horizonBlend(0.2);
            return Unit.INSTANCE;
        });
        // Building the atmosphere alone writes nothing to the style.
        assertEquals(StylePropertyValueKind.UNDEFINED, style.getStyleAtmosphereProperty("color").getKind());

        StyleAtmosphereKt.applyAtmosphere(style, atmosphere);
        assertEquals("red", read("color"));
        // DSL names map to hyphenated style keys, so horizonBlend is read back as horizon-blend.
        assertEquals(0.2, read("horizon-blend"));
        // Bound now, a later write reaches the style at once.
        atmosphere.color("blue");
        assertEquals("blue", read("color"));

        StyleAtmosphereKt.resetAtmosphere(style);
        assertEquals(StylePropertyValueKind.UNDEFINED, style.getStyleAtmosphereProperty("color").getKind());
    }

    @Test
    public void createdAtmosphereWritesStraightToTheStyle() {
        StyleAtmosphereKt.createAtmosphere(style).horizonBlend(0.5);
        assertEquals(0.5, read("horizon-blend"));
    }
}
