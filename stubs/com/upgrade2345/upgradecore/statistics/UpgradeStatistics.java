/* Stand-in for the upgrade SDK's event statistics: logs each event. */
package com.upgrade2345.upgradecore.statistics;

import android.content.Context;

import com.upgrade2345.commonlib.utils.LogUtils;

import java.util.HashMap;

public final class UpgradeStatistics {
    private UpgradeStatistics() {
    }

    public static void reportEvent(Context context, String event, String label, HashMap<String, String> values) {
        LogUtils.d("statistics", event + " " + label + " " + values);
    }

    public static void reportEvent(Context context, String event) {
        LogUtils.d("statistics", event);
    }
}
