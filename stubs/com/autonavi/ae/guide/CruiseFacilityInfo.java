/* Stand-in data of the native navigation core: a traffic facility met while cruising. */
package com.autonavi.ae.guide;

public class CruiseFacilityInfo {
    public int type;
    public double lat;
    public double lon;
    public int distance;
    public int limitSpeed;
}
