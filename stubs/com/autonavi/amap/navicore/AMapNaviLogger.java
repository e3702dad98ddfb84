/* Stand-in for the native navigation core's logger: no native log to start; thread ids from the
   JVM. */
package com.autonavi.amap.navicore;

public final class AMapNaviLogger {
    private AMapNaviLogger() {
    }

    public static void nativeInit() {
    }

    public static long getTreadId() {
        return Thread.currentThread().getId();
    }
}
