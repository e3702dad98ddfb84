/*
 * Holds two process-wide static settings, a mode number and a host string; the private constructor
 * prevents instances.
 */
package com.amap.api.col.navi;

/**
 * Override of the TTS gateway: with mode 1 the voice engine is pointed at targetHost.
 */
public final class TtsGateway {
    /** Gateway mode; 1 uses targetHost as the target host. */
    public static int mode = 0;
    /** Target host of the TTS gateway. */
    public static String targetHost;

    private TtsGateway() {
    }
}
