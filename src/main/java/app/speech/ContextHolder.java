/*
 * A static slot for the application context, set by EngineManager.createInstance and read by the
 * SDK's helpers. It is null before that call, and access is not synchronized.
 */
package app.speech;

import android.content.Context;

/** The application context that the SDK's engines were created with. */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
