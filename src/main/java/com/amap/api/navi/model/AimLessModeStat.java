/*
 * Immutable pair; for example, 600 and 5000 mean ten minutes and 5 km of cruising.
 */
package com.amap.api.navi.model;

/**
 * Cruise statistics: seconds and metres driven.
 */
public class AimLessModeStat {
    public final int aimlessModeTime;
    public final int aimlessModeDistance;

    public AimLessModeStat(int aimlessModeTime, int aimlessModeDistance) {
        this.aimlessModeTime = aimlessModeTime;
        this.aimlessModeDistance = aimlessModeDistance;
    }
}
