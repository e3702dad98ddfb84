/* Stand-in for the map engine's native info set-up: there is no native engine to tell. */
package com.autonavi.amap.mapcore;

import android.content.Context;

public final class MsgProcessor {
    private MsgProcessor() {
    }

    public static void nativeInitInfo(Context context, String key, String product, String version, String coreVersion, String sdkKey) {
    }
}
