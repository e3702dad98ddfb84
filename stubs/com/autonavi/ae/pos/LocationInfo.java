/* Stand-in data of the native navigation core: a position fix handed to the core. */
package com.autonavi.ae.pos;

public class LocationInfo {
    public double lat;
    public double lon;
    public float accuracy;
    public float alt;
    public boolean isEncrypted;
    public int sourType;
    public int subSourType;
    /** Speed in m/s, -1 when unknown. */
    public float speed;
    /** Bearing in degrees, -1 when unknown. */
    public float course;
}
