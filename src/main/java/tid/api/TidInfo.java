/*
 * Immutable value holding a tid, client key and timestamp, which TidManager builds from TidStore's
 * fields; isInvalid treats a null object or an empty tid as unusable, whatever the client key.
 */
package tid.api;

import android.text.TextUtils;

public class TidInfo {

    public final String tid;
    public final String clientKey;
    public final long timestamp;

    public TidInfo(String tid, String clientKey, long timestamp) {
        this.tid = tid;
        this.clientKey = clientKey;
        this.timestamp = timestamp;
    }

    public String getTid() {
        return tid;
    }

    public static boolean isInvalid(TidInfo info) {
        return info == null || TextUtils.isEmpty(info.tid);
    }

    public String getClientKey() {
        return clientKey;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
