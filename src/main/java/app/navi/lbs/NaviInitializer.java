/*
 * An empty start-up hook: initialize ignores its context and has no effect.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * Start-up of the SDK's helpers: none needs more than the application context, which NaviWrapper
 * gives ViewInflater.
 */
public final class NaviInitializer {
    private NaviInitializer() {
    }

    public static void initialize(Context context) {
    }
}
