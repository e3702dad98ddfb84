/*
 * Static helpers that pass SDK messages and caught throwables to android.util.Log, mostly under
 * the fixed TAG.
 */
package com.iflytek.cloud.thirdparty;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under one tag, at the level each member names.
 */
public final class DebugLog {
    public static final String TAG = "SpeechSdk";

    private DebugLog() {
    }

    /** Debug line. */
    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    /** Debug line under its own tag. */
    public static void debug(String tag, String msg) {
        // Only this overload takes a caller-chosen tag instead of TAG.
        Log.d(tag, String.valueOf(msg));
    }

    /** An exception the SDK caught, with its stack. */
    public static void error(Throwable e) {
        // The message is empty; Log prints the throwable's stack trace instead.
        Log.e(TAG, "", e);
    }

    /** Verbose line. */
    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /** An exception the SDK passed over, as a warning. */
    public static void warn(Throwable e) {
        Log.w(TAG, "", e);
    }

    /** Error line. */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Verbose line of parameter dumps. */
    public static void trace(String msg) {
        // Same level and tag as verbose; only the call site differs.
        Log.v(TAG, String.valueOf(msg));
    }

    /** Warning line. */
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
