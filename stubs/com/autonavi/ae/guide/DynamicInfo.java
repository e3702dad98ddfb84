/* Stand-in data of the native navigation core: a request for dynamic route information. */
package com.autonavi.ae.guide;

public class DynamicInfo {
    public int dynamic_scene;
    public String s_poiid;
    public String s_typecode;
    public String s_adcode;
    public double s_longitude;
    public double s_latitude;
    public String e_poiid;
    public String e_typecode;
    public String e_adcode;
    public double e_longitude;
    public double e_latitude;
    public int car_type;
    public int navigation_type;
    public String[] scenes = new String[0];
    public int navigation_scene;
    public String navigation_id;
    public long[] path_ids = new long[0];
}
