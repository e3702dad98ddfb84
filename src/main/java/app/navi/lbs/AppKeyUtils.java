/*
 * Reads SDK credentials from the app's manifest meta-data and reports app details. Each lookup
 * asks the PackageManager again, and any failure gives "" rather than throwing.
 */
package app.navi.lbs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.media.ContextProvider;

/**
 * The app's SDK key, from the manifest meta-data "com.amap.api.v2.apikey" (empty when the app
 * declares none), and the app's details that the SDK's requests carry.
 */
public final class AppKeyUtils {
    private AppKeyUtils() {
    }

    public static String getAppKey(Context context) {
        return metaData(context, "com.amap.api.v2.apikey");
    }

    /** The app's SDK secret, meta-data "com.amap.api.v2.apisecret"; empty without one. */
    public static String getAppSecret(Context context) {
        return metaData(context, "com.amap.api.v2.apisecret");
    }

    /** The app's distribution channel. */
    public static String getChannel(Context context) {
        // The context is ignored, and the result is ContextProvider's default channel, which is
        // null if none was set.
        return ContextProvider.getChannel();
    }

    /** The app's version name; empty when unknown. */
    public static String getAppVersion(Context context) {
        try {
            // Unlike ContextProvider.getAppVersion, this ignores any version set in code and
            // always asks the PackageManager.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null both for a missing key and for a value that is not a
            // string, and both become "".
            String value = info.metaData == null ? null : info.metaData.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
