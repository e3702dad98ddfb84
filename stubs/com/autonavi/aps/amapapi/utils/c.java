/* Stand-in for the location SDK's failure report: the log, tagged with class and method. */
package com.autonavi.aps.amapapi.utils;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void a(Throwable th, String className, String method) {
        Log.e("APS", className + "." + method, th);
    }
}
