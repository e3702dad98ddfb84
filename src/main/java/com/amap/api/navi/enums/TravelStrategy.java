/*
 * Two route strategies carrying the fixed codes 1000 and 1001, read through getValue.
 */
package com.amap.api.navi.enums;

/**
 * Route strategy of walk and ride routes: one route or several.
 */
public enum TravelStrategy {
    SINGLE(1000), MULTIPLE(1001);

    private final int value;

    TravelStrategy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
