/*
 * Immutable record of a congested road: its name, congestion status code, length and time, all
 * public and fixed at construction.
 */
package com.amap.api.navi.model;

/**
 * Congestion met while cruising.
 */
public class AimLessModeCongestionInfo {
    public final String roadName;
    public final int congestionStatus;
    public final int length;
    public final int time;

    public AimLessModeCongestionInfo(String roadName, int congestionStatus, int length, int time) {
        this.roadName = roadName;
        this.congestionStatus = congestionStatus;
        this.length = length;
        this.time = time;
    }
}
