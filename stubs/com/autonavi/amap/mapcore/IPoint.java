/* Stand-in for the map engine's integer point (map pixels); its pool is not kept, obtain makes one. */
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;

    public static IPoint obtain() {
        return new IPoint();
    }

    public void recycle() {
    }
}
