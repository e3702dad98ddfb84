package app.navi.lbs;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application context the SDK's views and helpers use.
 */
public final class ViewInflater {
    public static Context context;

    /** The resources the SDK's images are looked up in: the app's own. */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

    private ViewInflater() {
    }

    public static void setContext(Context context) {
        ViewInflater.context = context;
    }
}
