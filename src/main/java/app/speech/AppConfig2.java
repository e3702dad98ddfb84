/*
 * Gathers the app and device facts once and caches them in a static SessionParams. The
 * synchronized getInstance guards the cache with the class lock. getParams and every later call
 * return the cached object, whatever context they pass.
 */
package app.speech;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.iflytek.cloud.thirdparty.DebugLog;

/**
 * Facts about the app and the device that the SDK reports with its sessions: app.pkg, app.ver.code,
 * app.ver.name and os.android_id (the IMEI is not read), gathered once.
 */
public final class AppConfig2 {
    private static SessionParams info;

    private AppConfig2() {
    }

    /** The facts, gathered from the given context or, when null, the SDK's. */
    public static synchronized SessionParams getInstance(Context context) {
        if (info == null) {
            Context app = context != null ? context : ContextHolder.getContext();
            // With no context at all, an empty, uncached set is returned, so a later call with a
            // context can still fill the cache.
            if (app == null) {
                return new SessionParams();
            }
            // The cache is assigned before the lookups run. If a lookup throws, the facts set
            // before it stay, and the lookups are not retried.
            info = new SessionParams();
            try {
                PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                info.set("app.pkg", app.getPackageName());
                info.set("app.ver.name", pkg.versionName);
                // versionCode is the int field, turned into text.
                info.set("app.ver.code", String.valueOf(pkg.versionCode));
                info.set("os.android_id", Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (Exception e) {
                DebugLog.warn(e);
            }
        }
        return info;
    }

    public static SessionParams getParams(Context context) {
        return getInstance(context);
    }

    /** The key of the fact that sets one app's device id apart from another's on the same device. */
    public static String getIdKey(Context context) {
        return "app.pkg";
    }
}
