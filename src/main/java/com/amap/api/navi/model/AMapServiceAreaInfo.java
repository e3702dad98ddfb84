/*
 * Immutable record of a name, an int type code and the remaining distance, all public and final.
 */
package com.amap.api.navi.model;

/**
 * A service area ahead and its distance in metres.
 */
public class AMapServiceAreaInfo {
    public final String name;
    public final int type;
    public final int remainDist;

    public AMapServiceAreaInfo(String name, int type, int remainDist) {
        this.name = name;
        this.type = type;
        this.remainDist = remainDist;
    }
}
