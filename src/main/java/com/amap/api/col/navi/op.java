package com.amap.api.col.navi;

/**
 * Override of the TTS gateway: with mode 1 the voice engine is pointed at targetHost.
 */
public final class op {
    /** Gateway mode; 1 uses OooO0O0 as the target host. */
    public static int OooO00o = 0;
    /** Target host of the TTS gateway. */
    public static String OooO0O0;

    private op() {
    }
}
