/*
 * Holds process-wide static settings: a proxy reference and an enabled flag, readable and writable
 * by any caller. The flag defaults to true and the proxy stays null until setProxy is called.
 * setLoggingEnabled only forwards its flag to the library's device-info logging switch.
 */
package app.net;

import com.amap.api.col.navi.DeviceInfo;
import com.amap.apis.utils.core.api.NetProxy;

public class NetProxyConfig {
    public static NetProxy proxy;
    public static boolean enabled = true;

    public static void setLoggingEnabled(boolean loggingEnabled) {
        DeviceInfo.setLogEnabled(loggingEnabled);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static NetProxy getProxy() {
        return proxy;
    }

    public static void setEnabled(boolean enabled) {
        NetProxyConfig.enabled = enabled;
    }

    public static void setProxy(NetProxy mapNetProxy) {
        proxy = mapNetProxy;
    }
}
