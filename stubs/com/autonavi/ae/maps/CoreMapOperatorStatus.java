/* Stand-in data of the native eyrie view: the camera the core asks the map for, each part with
   its valid flag. */
package com.autonavi.ae.maps;

public class CoreMapOperatorStatus {
    public double mapCenterLon;
    public double mapCenterLat;
    public boolean isMapCenterValid;
    public float mapAngle;
    public boolean isMapAngleValid;
    public float cameraDegree;
    public boolean isCameraDegreeValid;
    public float mapLevel;
    public boolean isMapLevelValid;
    public float screenAnchorX;
    public float screenAnchorY;
    public boolean isMapProjectValid;
    /** Milliseconds; 0 moves at once. */
    public int duration;
}
