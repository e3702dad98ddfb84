/* Stand-in data of the native navigation core: whether the car is on or below an elevated road, on a main or side road. */
package com.autonavi.ae.pos;

public class LocParallelRoads {
    public int elevatedRoadStatusFlag;
    public int parallelRoadStatusFlag;
}
