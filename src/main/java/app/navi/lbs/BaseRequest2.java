/*
 * Adds connection settings to the SDK's request base class d. The protocol defaults to HTTPS, and
 * the proxy and timeouts keep Java defaults until set. Subclasses give the body as text, and
 * getEntityBytes encodes it as UTF-8.
 */
package app.navi.lbs;

import com.amap.api.navi.core.network.d;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;

/**
 * A request of the SDK's request layer, as the navigation network layer sends it: subclasses give
 * the address, parameters, headers and body.
 */
public abstract class BaseRequest2 extends d {

    /** The scheme a request asks for. */
    public enum Protocol {
        HTTP, HTTPS
    }

    public Proxy proxy;
    /**
     * Both timeouts are 0 until set, and the proxy is null.
     */
    public int soTimeout;
    public int connectionTimeout;
    public Protocol protocol = Protocol.HTTPS;

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setHttpProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    /** The address on IPv6 networks: the same host names serve both. */
    public String getIPV6URL() {
        // The result is the same as getUrl.
        return getUrl();
    }

    /** The SDK that sends the request. */
    public String getSDKName() {
        return "navi";
    }

    /** The body as text; null sends none. */
    public String getRequestBody() {
        return null;
    }

    @Override
    public byte[] getEntityBytes() {
        String body = getRequestBody();
        // UTF-8 can take several bytes per character, so "é" becomes 2 bytes.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }
}
