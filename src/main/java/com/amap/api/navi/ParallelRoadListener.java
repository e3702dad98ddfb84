/*
 * One callback that receives both road flags together in an AMapNaviParallelRoadStatus.
 */
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

/**
 * Told whether the car is on or below an elevated road, on a main or a side road.
 */
public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
