/* Stand-in for the upgrade SDK's statistics engine: logs whether the installer page opened. */
package com.upgrade2345.upgradecore.statistics;

import com.upgrade2345.commonlib.utils.LogUtils;
import com.upgrade2345.upgradecore.bean.UnityUpdateResponse;

public final class StaticsEngine {
    private StaticsEngine() {
    }

    public static void reportInstallPage(UnityUpdateResponse response, boolean opened) {
        LogUtils.d("statistics", "install page " + response.getVersion() + " opened=" + opened);
    }
}
