/*
 * Reads the JVM-wide proxy properties on every call and doesn't consult the context.
 */
package app.navi.lbs;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The HTTP proxy the device is set to (the http.proxyHost and http.proxyPort properties); null
 * without one.
 */
public final class ProxyProvider {
    private ProxyProvider() {
    }

    public static Proxy getProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return null;
        }
        // A missing port falls back to 80, and a non-numeric port throws NumberFormatException.
        // The address is left unresolved, so the host lookup happens when the connection is made.
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }
}
