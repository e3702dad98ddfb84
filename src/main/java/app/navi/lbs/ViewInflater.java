/*
 * A static holder for the application context shared by the SDK's views and helpers, plus thin
 * wrappers over a context's resources and LayoutInflater. The context field stays null until
 * setContext is called, and SdkUtils.getAppContext reads it directly.
 */
package app.navi.lbs;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    /** Inflates the SDK's layout with the given context. */
    public static View inflate(Context context, int layout, ViewGroup root) {
        // With a non-null root, LayoutInflater attaches the inflated view to the root and returns
        // the root itself.
        return LayoutInflater.from(context).inflate(layout, root);
    }

    public static void setContext(Context context) {
        ViewInflater.context = context;
    }
}
