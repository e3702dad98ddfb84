/* Stand-in for the map engine's float point (screen pixels); its pool is not kept, obtain makes one. */
package com.autonavi.base.amap.mapcore;

public class FPoint {
    public float x;
    public float y;

    public FPoint() {
    }

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static FPoint obtain() {
        return new FPoint();
    }

    public static FPoint obtain(float x, float y) {
        return new FPoint(x, y);
    }

    public void recycle() {
    }
}
