/*
 * Immutable pair of a status code and the length in metres it covers, read through getters.
 */
package com.amap.api.navi.model;

/**
 * Traffic over a stretch of route: status (0 unknown) and length in metres.
 */
public class AMapTrafficStatus {
    private final int status;
    private final int length;

    public AMapTrafficStatus(int status, int length) {
        this.status = status;
        this.length = length;
    }

    public int getStatus() {
        return status;
    }

    public int getLength() {
        return length;
    }
}
