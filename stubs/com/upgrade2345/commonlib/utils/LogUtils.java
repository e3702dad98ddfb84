/* Stand-in for the upgrade SDK's LogUtils: debug lines to android.util.Log while the SDK's log is on. */
package com.upgrade2345.commonlib.utils;

import android.util.Log;

public final class LogUtils {
    private static boolean enabled;

    private LogUtils() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
