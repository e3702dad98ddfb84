/* Stand-in for the statistics SDK's device info: the ANDROID_ID from Settings.Secure. */
package com.statistic2345;

import android.content.Context;
import android.provider.Settings;

public final class WlbInfoUtils {
    private WlbInfoUtils() {
    }

    public static String getAndroidID(Context context, String defaultValue) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? defaultValue : id;
    }
}
