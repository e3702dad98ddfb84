/*
 * A plain holder that gathers the offline locator's settings and collaborators in public mutable
 * fields. It validates nothing and sets no defaults, so unset fields stay null or zero until a
 * caller fills them.
 */
package app.navi.lbs;

import android.content.SharedPreferences;

/**
 * The offline locator's session: its store and limits, key, data lifetime (ms), request chain
 * and the locator itself.
 */
public final class SessionConfig {
    public SharedPreferences prefs;
    public int maxCount;
    public int maxBytes;
    public String version;
    public String key;
    public long ttl;
    public ResponseHandler handler;
    public ApiRequestWrapper requestWrapper;
    public OfflineLocator locator;
}
