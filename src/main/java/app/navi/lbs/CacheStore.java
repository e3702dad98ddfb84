/*
 * Gets and prepares the offline locator's SessionConfig. load returns the session still held
 * weakly or a new one, and configure binds it to a preferences file with its limits.
 * ConfigWriter.write uses prefs, so configure must run first.
 */
package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Opens the offline locator's session: the one still referenced, else a new one, bound to its
 * preferences store, where a key written earlier is found.
 */
public final class CacheStore {
    private CacheStore() {
    }

    public static SessionConfig load(WeakReference<?> ref) {
        // A null reference, a collected session or an object of another type gives a new
        // SessionConfig.
        Object cfg = ref == null ? null : ref.get();
        return cfg instanceof SessionConfig ? (SessionConfig) cfg : new SessionConfig();
    }

    public static void configure(Context context, SessionConfig cfg, String name, int maxCount, int maxBytes, String version) {
        cfg.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        cfg.maxCount = maxCount;
        cfg.maxBytes = maxBytes;
        cfg.version = version;
        // The stored key is read only when the session has none, so a key already in memory wins.
        if (TextUtils.isEmpty(cfg.key)) {
            cfg.key = cfg.prefs.getString("key", null);
        }
    }
}
