/*
 * Every read and write opens the same private preferences file, by name, through the given
 * context. Nothing is cached here, so each call sees the latest stored state.
 */
package app.navi.lbs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings (cloud switches, TTS state, ids), one preferences file.
 */
public final class NaviPrefs {
    private NaviPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Android returns the same SharedPreferences object for a given name within a process, so
        // repeated lookups are cheap.
        return context.getSharedPreferences("amap_navi", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously and reports no failure. A read right after still
        // sees the new value, because the in-memory copy is updated at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
