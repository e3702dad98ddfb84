/*
 * Supplies the fixed base address of the SDK's web services; every call returns the same string.
 */
package app.navi.lbs;

/**
 * The address of the SDK's web services.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getServerUrl() {
        return "https://restsdk.amap.com";
    }
}
