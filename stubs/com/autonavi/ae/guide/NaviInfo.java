/* Stand-in data of the native navigation core: guidance state at the car position. */
package com.autonavi.ae.guide;

public class NaviInfo {
    public String curRoadName;
    public String nextRoadName;
    /** Metres to the end of the current step. */
    public int segRemainDist;
    public int routeRemainDist;
    /** Seconds to the destination. */
    public int routeRemainTime;
}
