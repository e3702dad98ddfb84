/*
 * Immutable holder of two byte arrays stored as given; the arrays are not copied, so any change to
 * their contents shows through.
 */
package com.amap.api.navi.model;

/**
 * Lanes at the next junction, one byte a lane: the lanes there and the ones to take.
 */
public class AMapLaneInfo {
    public final byte[] backgroundLane;
    public final byte[] frontLane;

    public AMapLaneInfo(byte[] backgroundLane, byte[] frontLane) {
        this.backgroundLane = backgroundLane;
        this.frontLane = frontLane;
    }
}
