/*
 * Immutable value handed to a truck route search; every field is set in the constructor and only
 * read afterwards.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.search.core;

/**
 * The truck of a truck route search: axles, height and width in metres, load and weight in tonnes.
 */
public class TruckInfo {
    /**
     * Axle count as a plain int; no range is checked here.
     */
    private final int truckAxis;
    private final float truckHeight;
    private final float truckWidth;
    private final float truckLoad;
    private final float truckWeight;

    /**
     * Values are stored unchanged, in the order axles, height, width, load, weight; swapping two
     * of the four floats still compiles.
     */
    public TruckInfo(int truckAxis, float truckHeight, float truckWidth, float truckLoad, float truckWeight) {
        this.truckAxis = truckAxis;
        this.truckHeight = truckHeight;
        this.truckWidth = truckWidth;
        this.truckLoad = truckLoad;
        this.truckWeight = truckWeight;
    }

    public int getTruckAxis() {
        return truckAxis;
    }

    public float getTruckHeight() {
        return truckHeight;
    }

    public float getTruckWidth() {
        return truckWidth;
    }

    public float getTruckLoad() {
        return truckLoad;
    }

    public float getTruckWeight() {
        return truckWeight;
    }
}
