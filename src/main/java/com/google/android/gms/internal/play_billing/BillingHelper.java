/*
 * Static wrapper that sends warning messages to Android's Log under the caller's tag.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * The billing library's log.
 */
public final class BillingHelper {
    private BillingHelper() {}

    /** Logs a warning. */
    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
