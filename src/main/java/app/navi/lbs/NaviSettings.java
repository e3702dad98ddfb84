/*
 * A lazily created singleton over the application context, so holding it never keeps an Activity
 * alive. Its getters read NaviPrefs on each call.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * The app's navigation settings; holds the navigation instance that was made last.
 */
public final class NaviSettings {
    /**
     * Static and unsynchronized, so reset clears it for every holder at once.
     */
    public static NaviWrapper naviWrapper;
    private static NaviSettings instance;
    private final Context context;

    private NaviSettings(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two first callers can't build two instances. Later calls ignore the context
     * they pass.
     */
    public static synchronized NaviSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NaviSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether the distance to the next speed camera is drawn (stored; on unless turned off). */
    public boolean isShowCameraDistance() {
        return NaviPrefs.getBoolean(context, "SHOW_CAMERA_DISTANCE", true);
    }

    /** 0 when the page shows each recalculation (the default). */
    public int getRecalcMode() {
        return NaviPrefs.getInt(context, "RECALC_MODE", 0);
    }

    /** Forgets the navigation instance once it is destroyed. */
    public void reset() {
        naviWrapper = null;
    }
}
