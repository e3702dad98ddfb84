/*
 * Holds three shared TelemetryEvent constants for viewport states, created once when the class
 * loads; the getters on the singleton instance return these same static objects, so callers always
 * get identical references.
 */
package app.telemetry;

import com.mapbox.maps.module.TelemetryEvent;

import org.jetbrains.annotations.NotNull;

public final class TelemetryEvents {
    @NotNull
    public static final TelemetryEvents instance = new TelemetryEvents();
    @NotNull
    public static final TelemetryEvent followPuck = TelemetryEvent.Companion.create("viewport/state/follow-puck");
    @NotNull
    public static final TelemetryEvent overview = TelemetryEvent.Companion.create("viewport/state/overview");
    @NotNull
    public static final TelemetryEvent transition = TelemetryEvent.Companion.create("viewport/state/transition");

    @NotNull
    public final TelemetryEvent getFollowPuck() {
        return followPuck;
    }

    @NotNull
    public final TelemetryEvent getOverview() {
        return overview;
    }

    @NotNull
    public final TelemetryEvent getTransition() {
        return transition;
    }
}
