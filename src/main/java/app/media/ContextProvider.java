/*
 * Static holder for the Application and the build values that other classes read. init stores the
 * application. The version and device id getters prefer values given through the setters, and they
 * fall back to querying the system whenever the stored value is null or empty. Every getter reads
 * the static fields directly, so the last setter call wins for the whole process.
 */
package app.media;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Process-wide holder of the application context and the app's build values. init must run
 * before anything reads it.
 */
public final class ContextProvider {
    /**
     * Null until init runs. getContext then returns null, and the fallbacks below throw
     * NullPointerException.
     */
    private static Application application;
    private static String packageName;
    private static String appVersion;
    private static String deviceId;
    private static String flavor;
    private static String appName;
    private static String defChannel;

    private ContextProvider() {
    }

    public static void init(@NotNull Application app) {
        application = app;
    }

    @NotNull
    public static Context getContext() {
        return application;
    }

    public static void setPackageName(@Nullable String name) {
        packageName = name;
    }

    /**
     * The version set through setAppVersion, else the installed versionName ("" when unknown).
     */
    @NotNull
    public static String getAppVersion() {
        // isEmpty treats null and "" alike, so setAppVersion("") brings back the installed
        // versionName. The fallback is queried again on every call.
        if (TextUtils.isEmpty(appVersion)) {
            try {
                String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
                return name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
        return appVersion;
    }

    public static void setAppVersion(@Nullable String version) {
        appVersion = version;
    }

    /**
     * The id set through setDeviceId, else the ANDROID_ID ("" when unknown).
     */
    @NotNull
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            // Only the fallback reads ANDROID_ID, and the result is not stored.
            String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
        return deviceId;
    }

    public static void setDeviceId(@Nullable String id) {
        deviceId = id;
    }

    public static void setFlavor(@Nullable String value) {
        flavor = value;
    }

    public static void setAppName(@Nullable String name) {
        appName = name;
    }

    public static void setDefChannel(@Nullable String channel) {
        defChannel = channel;
    }

    /**
     * No channel is written into this build, so the default channel stands for it.
     */
    @Nullable
    public static String getChannel() {
        // Returns null if setDefChannel never ran.
        return defChannel;
    }
}
