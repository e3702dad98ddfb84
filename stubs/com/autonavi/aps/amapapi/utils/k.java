/* Stand-in for the location SDK's clocks: a() the time since boot, b() the wall clock, in ms. */
package com.autonavi.aps.amapapi.utils;

import android.os.SystemClock;

public final class k {
    private k() {
    }

    public static long a() {
        return SystemClock.elapsedRealtime();
    }

    public static long b() {
        return System.currentTimeMillis();
    }
}
