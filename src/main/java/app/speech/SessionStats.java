/*
 * Accumulates per-session statistics in one JSON object. recordAppInfo sets both start clocks and
 * writes app identity, after which recordElapsed stores milliseconds since that start, and
 * toJsonString serializes everything. Each value either overwrites a single entry or is appended
 * to an array under its key. The JSON writers and the serializer are synchronized on the instance,
 * while recordAppInfo is not.
 */
package app.speech;

import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.cloud.thirdparty.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionStats {
    public JSONObject statsJson = new JSONObject();
    public long startElapsed = 0;
    public long startWallTime = 0;

    public synchronized String toJsonString() {
        return statsJson.toString();
    }

    public synchronized void recordElapsed(String key) {
        // The elapsed-realtime clock is unaffected by wall-clock changes. Before recordAppInfo
        // runs, startElapsed is 0, so the stored value is the time since boot.
        long elapsed = SystemClock.elapsedRealtime() - startElapsed;
        putTime(key, elapsed, false);
    }

    public synchronized void putTime(String key, long time, boolean isArray) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (!isArray) {
                statsJson.put(key, time);
            } else {
                // Array mode reuses an existing array or creates one. If the key holds a non-array
                // value, optJSONArray returns null, and that value is replaced by a new array.
                JSONArray array = statsJson.optJSONArray(key);
                if (array == null) {
                    array = new JSONArray();
                    statsJson.put(key, array);
                }
                if (array != null) {
                    array.put(time);
                }
            }
        } catch (JSONException e) {
            DebugLog.error(e);
        }
    }

    public synchronized void putValue(String key, String value, boolean isArray) {
        // Unlike putTime, this also drops an empty value, so absent strings never appear in the
        // JSON.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            if (!isArray) {
                statsJson.put(key, value);
            } else {
                JSONArray array = statsJson.optJSONArray(key);
                if (array == null) {
                    array = new JSONArray();
                    statsJson.put(key, array);
                }
                if (array != null) {
                    array.put(value);
                }
            }
        } catch (JSONException e) {
            DebugLog.error(e);
        }
    }

    public void recordAppInfo(SessionParams params) {
        startWallTime = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        putValue("app_start", EncodingUtils.formatTimestamp(startWallTime), false);
        // The caller app id and the version code are recorded only when they are non-empty.
        String appId = params.get("caller.appid");
        if (!TextUtils.isEmpty(appId)) {
            putValue("app_caller_appid", appId, false);
        }
        String appVer = AppConfig2.getInstance(null).get("app.ver.code");
        if (!TextUtils.isEmpty(appVer)) {
            putValue("app_cver", appVer, false);
        }
    }
}
