/* Stand-in data of the native navigation core: a request the core asks the app to send. */
package com.autonavi.ae.guide;

public class NaviNetworkRequest {
    public boolean isRouteRequest;
    public String url;
    public String requestParameters;
    public int serverType;
    public byte[] data;
    public int reqId;
}
