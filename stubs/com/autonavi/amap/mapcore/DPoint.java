/* Stand-in for the map engine's double point (map pixels). */
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
