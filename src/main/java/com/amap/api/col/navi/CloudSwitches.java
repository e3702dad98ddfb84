/*
 * Four volatile flags that load fills from NaviPrefs and that the getters and the public fields
 * read from any thread. A key that was never stored reads as false, so every switch is off until a
 * stored config turns it on. The three refresh methods have empty bodies, so load is the only
 * thing here that changes the flags.
 */
package com.amap.api.col.navi;

import android.content.Context;

import app.navi.lbs.NaviPrefs;

/**
 * The SDK's cloud-controlled feature switches, as last stored in NaviPrefs.
 */
public final class CloudSwitches {
    /** Records the core's optimisation messages (recordTbtOptMsg); off unless the config says so. */
    public static volatile boolean optRecordEnabled;
    /** The route's newer traffic colours (a sixth colour of its own). */
    public static volatile boolean routeStyleEnabled;
    /** The eagle map (a small whole-route map) may be shown. */
    public static volatile boolean eagleMapEnabled;
    /** The pulse around the speed widget when over the limit. */
    public static volatile boolean overSpeedPulseEnabled;

    private CloudSwitches() {
    }

    /** Loads the stored switches. */
    public static void load(Context context) {
        // Each read defaults to false; volatile writes make the new values visible to other
        // threads once load returns.
        optRecordEnabled = NaviPrefs.getBoolean(context, "opt_record_able", false);
        routeStyleEnabled = NaviPrefs.getBoolean(context, "route_style_able", false);
        eagleMapEnabled = NaviPrefs.getBoolean(context, "eagle_map_able", false);
        overSpeedPulseEnabled = NaviPrefs.getBoolean(context, "over_speed_pulse_able", false);
    }

    /**
     * Each getter reads its flag as it stands, so a caller sees a change only after load runs
     * again.
     */
    public static boolean isRouteStyleEnabled() {
        return routeStyleEnabled;
    }

    public static boolean isEagleMapEnabled() {
        return eagleMapEnabled;
    }

    public static boolean isOverSpeedPulseEnabled() {
        return overSpeedPulseEnabled;
    }

    public static boolean isOptRecordEnabled() {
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
