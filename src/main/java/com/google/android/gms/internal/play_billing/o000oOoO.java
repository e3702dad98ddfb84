package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * The billing library's log.
 */
public final class o000oOoO {
    private o000oOoO() {}

    /** Logs a warning. */
    public static void OooOO0o(String tag, String message) {
        Log.w(tag, message);
    }
}
