/*
 * Helpers that tie atmosphere settings to a MapboxStyleManager. createAtmosphere makes an empty
 * receiver that already holds the manager. resetAtmosphere passes a null Value to the manager's
 * setStyleAtmosphere. applyAtmosphere lets an atmosphere extension bind itself to the manager.
 */
package style;

import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.StyleContract;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StyleAtmosphereKt {
    @NotNull
    public static final AtmosphereDslReceiverImpl createAtmosphere(@NotNull MapboxStyleManager mapboxStyleManager) {
        Intrinsics.checkNotNullParameter(mapboxStyleManager, "<this>");
        AtmosphereDslReceiverImpl atmosphereDslReceiverImpl = new AtmosphereDslReceiverImpl();
        atmosphereDslReceiverImpl.setStyleManager(mapboxStyleManager);
        return atmosphereDslReceiverImpl;
    }

    public static final void resetAtmosphere(@NotNull MapboxStyleManager mapboxStyleManager) {
        Intrinsics.checkNotNullParameter(mapboxStyleManager, "<this>");
        // A Value holding null is passed, not a Java null; the check that follows throws if the
        // factory returned null.
        Value value = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(value, "nullValue()");
        mapboxStyleManager.setStyleAtmosphere(value);
    }

    public static final void applyAtmosphere(@NotNull MapboxStyleManager mapboxStyleManager, @NotNull StyleContract.StyleAtmosphereExtension styleAtmosphereExtension) {
        Intrinsics.checkNotNullParameter(mapboxStyleManager, "<this>");
        Intrinsics.checkNotNullParameter(styleAtmosphereExtension, "atmosphere");
        // All the work goes to the extension's bindTo, which receives the manager.
        styleAtmosphereExtension.bindTo(mapboxStyleManager);
    }
}
