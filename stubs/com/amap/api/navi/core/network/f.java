/* Stand-in for the navigation network layer's response helpers. */
package com.amap.api.navi.core.network;

import app.navi.lbs.FetchResult;

public final class f {
    private f() {
    }

    /** The route payload of a response: its body; null without one. */
    public static g a(FetchResult result) {
        return result == null || result.data == null ? null : new g(result.data);
    }

    /** A route service infocode as a route error code: key problems 13, 17, 22, 24, others 19. */
    public static int a(int infoCode) {
        switch (infoCode) {
            case 10001:
                return 13;
            case 10010:
                return 17;
            case 10008:
                return 22;
            case 10009:
                return 24;
            default:
                return 19;
        }
    }
}
