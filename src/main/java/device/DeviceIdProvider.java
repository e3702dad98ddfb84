/*
 * Keeps two device ids in static fields guarded by the class lock: the system's ANDROID_ID, and a
 * random UUID that is generated on first use and persisted in the private "device_ids" preferences
 * so it survives restarts. Readers get whatever the last refresh stored.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import config.ConfigManager;

/**
 * The device ids: the primary is ANDROID_ID, the secondary an id made once per install and kept in
 * SharedPreferences. Both read "" until refresh has run after ConfigManager's init.
 */
public final class DeviceIdProvider {
    private static String primaryId = "";
    private static String secondaryId = "";

    private DeviceIdProvider() {
    }

    public static synchronized void refresh() {
        Context context = ConfigManager.getInstance().getContext();
        // Without a context the ids keep their previous values, which are empty on a first call.
        if (context == null) {
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        primaryId = androidId == null ? "" : androidId;
        SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String id = prefs.getString("secondary", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes asynchronously, but the new id is used at once either way.
            prefs.edit().putString("secondary", id).apply();
        }
        secondaryId = id;
    }

    public static synchronized String getPrimaryId() {
        return primaryId;
    }

    public static synchronized String getSecondaryId() {
        return secondaryId;
    }
}
