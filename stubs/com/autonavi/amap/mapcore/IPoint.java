/* Stand-in for the map engine's integer point (map pixels). */
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;
}
