package app.navi.lbs;

import android.content.Context;

/**
 * The application context of the SDK's requests, given by NaviInitializer.
 */
public final class AppInfo {
    static Context appContext;

    private AppInfo() {
    }

    /** Falls back to the context NaviWrapper gave ViewInflater when none was given yet. */
    public static void ensureLoaded() {
        if (appContext == null) {
            appContext = DistanceFormatter.getAppContext();
        }
    }
}
