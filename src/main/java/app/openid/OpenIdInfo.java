/*
 * Copies a TidInfo's tid, client key and timestamp into a new OpenIdInfo; a null input returns
 * null.
 */
package app.openid;

import tid.api.TidInfo;

public class OpenIdInfo extends TidInfo {

    public OpenIdInfo(String tid, String clientKey, long timestamp) {
        super(tid, clientKey, timestamp);
    }

    public static OpenIdInfo fromBase(TidInfo tidInfo) {
        if (tidInfo == null) {
            return null;
        }
        return new OpenIdInfo(tidInfo.getTid(), tidInfo.getClientKey(), tidInfo.getTimestamp());
    }
}
