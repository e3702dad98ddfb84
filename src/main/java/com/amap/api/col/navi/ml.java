package com.amap.api.col.navi;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import app.navi.lbs.NaviPrefs;

/**
 * Device identifiers that the SDK sends along with its requests and logs.
 */
public final class ml {

    private ml() {
    }

    /** The device id: the ANDROID_ID, empty when the device has none. */
    public static String OoooOo0(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The SDK's install id ("adiu"): made once and kept in NaviPrefs. */
    public static synchronized String OooOOO(Context context) {
        String adiu = NaviPrefs.getString(context, "adiu", null);
        if (adiu == null) {
            adiu = UUID.randomUUID().toString();
            NaviPrefs.putString(context, "adiu", adiu);
        }
        return adiu;
    }
}
