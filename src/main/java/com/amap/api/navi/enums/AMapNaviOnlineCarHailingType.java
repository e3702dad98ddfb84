/*
 * Each ride-hailing leg carries a fixed int code from 0 to 2, read through getValue.
 */
package com.amap.api.navi.enums;

/**
 * Ride-hailing leg of a drive: none, to the passenger, or with the passenger.
 */
public enum AMapNaviOnlineCarHailingType {
    NONE(0), PICKUP(1), TRANSPORT(2);

    private final int value;

    AMapNaviOnlineCarHailingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
