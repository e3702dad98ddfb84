package com.iflytek.cloud.thirdparty;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under one tag, at the level each member names.
 */
public final class ag {
    public static final String TAG = "SpeechSdk";

    private ag() {
    }

    /** Debug line. */
    public static void OooO0O0(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line under its own tag. */
    public static void OooO0OO(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** An exception the SDK caught, with its stack. */
    public static void OooO0Oo(Throwable e) {
        Log.e(TAG, "", e);
    }

    /** Verbose line. */
    public static void OooO0oo(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /** An exception the SDK passed over, as a warning. */
    public static void OooOO0(Throwable e) {
        Log.w(TAG, "", e);
    }

    /** Error line. */
    public static void OooOO0o(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Verbose line of parameter dumps. */
    public static void OooOOO(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /** Warning line. */
    public static void OooOOo0(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
