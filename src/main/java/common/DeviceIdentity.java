package common;

import android.content.Context;

import tid.store.TidStore;

/**
 * The device's token and key: the virtual IMEI and IMSI that the encrypted TID store keeps. Both are made
 * anew when the TID is cleared.
 */
public final class DeviceIdentity {
    private static DeviceIdentity instance;
    private final Context context;

    private DeviceIdentity(Context context) {
        this.context = context;
    }

    public static synchronized DeviceIdentity getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentity(context.getApplicationContext());
        }
        return instance;
    }

    public String getToken() {
        return TidStore.getInstance(context).getVimei();
    }

    public String getKey() {
        return TidStore.getInstance(context).getVimsi();
    }
}
