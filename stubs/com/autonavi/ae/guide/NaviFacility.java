/* Stand-in data of the native navigation core: a service area ahead. */
package com.autonavi.ae.guide;

public class NaviFacility {
    public String name;
    public int type;
    public double lat;
    public double lon;
    public int remainDist;
}
