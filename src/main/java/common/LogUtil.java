/*
 * Routes the TID SDK's debug messages and errors to OpenIdLogger.
 */
package common;

import android.util.Log;

import app.log.OpenIdLogger;

/**
 * The TID SDK's log calls, written through OpenIdLogger (silent until OpenIdLogger.setDebug(true)).
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        OpenIdLogger.logDebug(tag, message);
    }

    public static void logError(Throwable e) {
        // The full stack trace is logged as text under the tag "error".
        OpenIdLogger.logError("error", Log.getStackTraceString(e));
    }
}
