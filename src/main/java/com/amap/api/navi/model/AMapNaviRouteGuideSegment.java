/*
 * Immutable step of a guide group: an int icon code and its text, both fixed at construction and
 * read through getters.
 */
package com.amap.api.navi.model;

/**
 * A step of a route guide group: its action icon type and description.
 */
public class AMapNaviRouteGuideSegment {
    private final int stepIconType;
    private final String description;

    public AMapNaviRouteGuideSegment(int stepIconType, String description) {
        this.stepIconType = stepIconType;
        this.description = description;
    }

    public int getStepIconType() {
        return stepIconType;
    }

    public String getDescription() {
        return description;
    }
}
