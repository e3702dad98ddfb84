/* Stand-in data of the native navigation core: a notice about the route. */
package com.autonavi.ae.guide;

public class RouteNotifyData {
    public int notifyType;
    public boolean success;
    public int distance;
    public double latitude;
    public double longitude;
    public String roadName;
    public String reason;
    public String subTitle;
}
