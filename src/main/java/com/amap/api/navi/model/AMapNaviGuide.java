/*
 * Immutable step record read through getters; for example, length 800 and time 60 describe a 0.8
 * km step that takes one minute.
 */
package com.amap.api.navi.model;

/**
 * One step of a route: where it leads, its length in metres and time in seconds.
 */
public class AMapNaviGuide {
    private final String name;
    private final int length;
    private final int time;

    public AMapNaviGuide(String name, int length, int time) {
        this.name = name;
        this.length = length;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }
}
