/*
 * Writes a caught throwable to the error log under one fixed tag, with "Class.method" as the
 * message.
 */
package app.navi.lbs;

import android.util.Log;

/**
 * Where the SDK's caught failures go: the log, tagged with class and method.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable th, String className, String method) {
        Log.e("AMapNavi", className + "." + method, th);
    }
}
