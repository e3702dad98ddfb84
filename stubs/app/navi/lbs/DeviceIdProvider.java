/* Stand-in for the device-id SDK: the id is the SDK's device id (ANDROID_ID, see DeviceInfo). */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.DeviceInfo;

public final class DeviceIdProvider {
    private static String id = "";

    private DeviceIdProvider() {
    }

    public static synchronized void init(Context context) {
        id = DeviceInfo.getDeviceId(context);
    }

    public static synchronized String getId() {
        return id;
    }
}
