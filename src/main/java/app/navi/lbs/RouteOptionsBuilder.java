/*
 * Reads four stored route wishes and passes them to NaviWrapper.convertStrategy in order: avoid
 * congestion, avoid highways, avoid cost, prefer highways. With nothing stored, only congestion
 * avoidance is on.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * The drive strategy of the navigation page, from the route wishes stored in the SDK's settings
 * (by default: avoid congestion).
 */
public final class RouteOptionsBuilder {
    private RouteOptionsBuilder() {
    }

    public static int build(Context context) {
        return NaviWrapper.convertStrategy(NaviPrefs.getBoolean(context, "route_avoid_congestion", true),
                NaviPrefs.getBoolean(context, "route_avoid_highway", false),
                NaviPrefs.getBoolean(context, "route_avoid_cost", false),
                NaviPrefs.getBoolean(context, "route_prioritise_highway", false));
    }
}
