/*
 * Stateless helpers that read identifiers and device facts from Settings, Build, Locale, the
 * display and the connectivity service. The one piece of state is the adiu, which is made on first
 * use and stored in NaviPrefs so it stays the same across launches. The logEnabled flag is kept
 * here for other classes to read.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.UUID;

import app.navi.lbs.NaviPrefs;

/**
 * Device identifiers that the SDK sends along with its requests and logs.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The device id: the ANDROID_ID, empty when the device has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Empty rather than null, so callers can append it without a check.
        return id == null ? "" : id;
    }

    /** The SDK's install id ("adiu"): made once and kept in NaviPrefs. */
    public static synchronized String getAdiu(Context context) {
        // synchronized, so two first callers cannot each make and store a different id.
        String adiu = NaviPrefs.getString(context, "adiu", null);
        if (adiu == null) {
            // A random UUID in its 36-character text form; it changes only if the stored value is
            // removed.
            adiu = UUID.randomUUID().toString();
            NaviPrefs.putString(context, "adiu", adiu);
        }
        return adiu;
    }

    /** Whether the SDK writes its debug log; NetProxyConfig switches it. */
    public static volatile boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The system's version name. */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's brand. */
    public static String getBrand() {
        return Build.BRAND;
    }

    /** The screen size in pixels, "width*height". */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2400 screen gives "1080*2400".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The device's language. */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The device's product name. */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /** The active network's type name; empty when offline. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both give "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
