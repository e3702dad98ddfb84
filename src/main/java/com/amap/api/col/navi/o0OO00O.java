package com.amap.api.col.navi;

import android.content.Context;

import app.navi.lbs.NaviPrefs;

/**
 * The SDK's cloud-controlled feature switches, as last stored in NaviPrefs.
 */
public final class o0OO00O {
    /** Records the core's optimisation messages (recordTbtOptMsg); off unless the config says so. */
    public static volatile boolean optRecordEnabled;

    private o0OO00O() {
    }

    /** Loads the stored switches. */
    public static void OooO00o(Context context) {
        optRecordEnabled = NaviPrefs.getBoolean(context, "opt_record_able", false);
    }

    public static boolean OooOOo() {
        return optRecordEnabled;
    }

    // The three refreshes below ask the cloud config server for new switches. No such server is in
    // reach of this build, so the stored values stay.

    public static void OooOO0(Context context) {
    }

    public static void OooO0o(Context context) {
    }

    public static void OooOOO0(Context context) {
    }
}
