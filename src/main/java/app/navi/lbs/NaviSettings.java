package app.navi.lbs;

import android.content.Context;

/**
 * The app's navigation settings; holds the navigation instance that was made last.
 */
public final class NaviSettings {
    public static NaviWrapper naviWrapper;
    private static NaviSettings instance;

    private NaviSettings() {
    }

    public static synchronized NaviSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NaviSettings();
        }
        return instance;
    }

    /** Forgets the navigation instance once it is destroyed. */
    public void reset() {
        naviWrapper = null;
    }
}
