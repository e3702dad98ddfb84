/*
 * Two small log helpers. v checks the SDK's logEnabled switch on every call, so turning it on or
 * off takes effect at once.
 */
package app.navi.lbs;

import android.util.Log;

import com.amap.api.col.navi.DeviceInfo;

/**
 * The request layer's log: caught failures go to ErrorReporter, response texts to the verbose
 * log while the SDK's logging is on.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(Throwable th, String className, String method) {
        ErrorReporter.report(th, className, method);
    }

    public static void v(String text) {
        if (DeviceInfo.logEnabled) {
            Log.v("AMapNavi", text);
        }
    }
}
