package app.navi.lbs;

import android.content.Context;

/**
 * Holds the application context the SDK's views and helpers use.
 */
public final class ViewInflater {
    public static Context context;

    private ViewInflater() {
    }

    public static void setContext(Context context) {
        ViewInflater.context = context;
    }
}
