/*
 * Immutable guidance snapshot read through getters; new guidance needs a new object.
 */
package com.amap.api.navi.model;

/**
 * Guidance at the car's position: road names, metres left in the step and on the route, seconds
 * left.
 */
public class NaviInfo {
    private final String currentRoadName;
    private final String nextRoadName;
    private final int curStepRetainDistance;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    /**
     * Example: curStepRetainDistance 300, pathRetainDistance 4200 and pathRetainTime 540 mean the
     * current step ends in 300 m, and the destination is 4.2 km and nine minutes away.
     */
    public NaviInfo(String currentRoadName, String nextRoadName, int curStepRetainDistance, int pathRetainDistance, int pathRetainTime) {
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
