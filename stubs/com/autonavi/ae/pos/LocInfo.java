/* Stand-in data of the native navigation core: the car position the core matched. */
package com.autonavi.ae.pos;

public class LocInfo {
    public double lat;
    public double lon;
    /** Speed in km/h, as the screens show it. */
    public float speed;
    /** Bearing in degrees. */
    public float course;
}
