/* Stand-in data of the native navigation core: time (s) and distance (m) driven while cruising. */
package com.autonavi.ae.guide;

public class CruiseTimeAndDistInfo {
    public int driveTime;
    public int driveDist;
}
