/*
 * Reads the device token and key from TidStore on every call. Nothing is cached here, so a value
 * renewed in the store is seen at once.
 */
package common;

import android.content.Context;

import tid.store.TidStore;

/**
 * The device's token and key: the virtual IMEI and IMSI that the encrypted TID store keeps. Both are made
 * anew when the TID is cleared.
 */
public final class DeviceIdentity {
    private final Context context;

    private DeviceIdentity(Context context) {
        this.context = context;
    }

    /**
     * A light view on the store through the given context.
     */
    public static DeviceIdentity getInstance(Context context) {
        // Keeps the application context so that no activity is held; a null context throws here.
        return new DeviceIdentity(context.getApplicationContext());
    }

    public String getToken() {
        return TidStore.getInstance(context).getVimei();
    }

    public String getKey() {
        return TidStore.getInstance(context).getVimsi();
    }
}
