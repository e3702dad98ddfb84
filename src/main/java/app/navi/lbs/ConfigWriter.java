/*
 * Stores the offline locator's key and keeps its session reachable. write needs a session already
 * given its prefs by CacheStore.configure.
 */
package app.navi.lbs;

import java.lang.ref.WeakReference;

/**
 * Writes the offline locator's key to its store, and keeps the session as OfflineConfig's.
 */
public final class ConfigWriter {
    private ConfigWriter() {
    }

    /** The key and when it was written (ms, as text). */
    public static void write(String stamp, String key, SessionConfig cfg) {
        cfg.key = key;
        // The key changes in memory at once. apply writes the file in the background.
        cfg.prefs.edit().putString("key", key).putString("stamp", stamp).apply();
    }

    public static void save(SessionConfig cfg) {
        // The reference is weak, so the session can be collected, and CacheStore.load then makes a
        // new one.
        OfflineConfig.sessionRef = new WeakReference<>(cfg);
    }
}
