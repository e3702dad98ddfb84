/* Stand-in data of the native navigation core: a route point (position, POI id, start angle). */
package com.autonavi.ae.route;

import com.amap.api.navi.model.NaviLatLng;

public class CorePoiInfo {
    public String mid;
    public NaviLatLng locPoint;
    public NaviLatLng enterLocPoint;
    public String typeCode;
    public String parentID;
    public String name;
    /** Heading at the start in degrees; -1 when unknown. */
    public float startAngle = -1f;
}
