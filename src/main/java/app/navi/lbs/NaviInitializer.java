package app.navi.lbs;

import android.content.Context;

/**
 * Start-up of the SDK's helpers: hands them the application context.
 */
public final class NaviInitializer {
    private NaviInitializer() {
    }

    public static void initialize(Context context) {
        AppInfo.appContext = context.getApplicationContext();
    }
}
