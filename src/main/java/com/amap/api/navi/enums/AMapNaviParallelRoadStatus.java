/*
 * Immutable pair of int flags fixed by the constructor and read through the two getters; nothing
 * checks them, so values outside 0 to 2 pass through unchanged.
 */
package com.amap.api.navi.enums;

/**
 * Where the car is: elevated flag 1 on, 2 below an elevated road; parallel flag 1 main road, 2
 * side road; 0 unknown.
 */
public class AMapNaviParallelRoadStatus {
    private final int mElevatedRoadStatusFlag;
    private final int mParallelRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int elevatedRoadStatusFlag, int parallelRoadStatusFlag) {
        this.mElevatedRoadStatusFlag = elevatedRoadStatusFlag;
        this.mParallelRoadStatusFlag = parallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }
}
