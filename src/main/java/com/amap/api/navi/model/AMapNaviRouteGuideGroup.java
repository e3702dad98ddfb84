/*
 * Immutable record of one road's guidance group, read through getters; its segments list is stored
 * and returned as given.
 */
package com.amap.api.navi.model;

import java.util.List;

/**
 * A group of the route guide: one road, its length in metres, icon type (-1 start, -2 end, else
 * the action), traffic lights and its steps.
 */
public class AMapNaviRouteGuideGroup {
    private final String groupName;
    private final int groupLen;
    private final int groupIconType;
    /**
     * A count, not an index; 0 means the road has no traffic lights.
     */
    private final int trafficLightsCount;
    /**
     * The group's steps in the order given; the list is not copied, so it may be empty or shared
     * with the caller.
     */
    private final List<AMapNaviRouteGuideSegment> segments;

    public AMapNaviRouteGuideGroup(String groupName, int groupLen, int groupIconType, int trafficLightsCount,
                                   List<AMapNaviRouteGuideSegment> segments) {
        this.groupName = groupName;
        this.groupLen = groupLen;
        this.groupIconType = groupIconType;
        this.trafficLightsCount = trafficLightsCount;
        this.segments = segments;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupLen() {
        return groupLen;
    }

    public int getGroupIconType() {
        return groupIconType;
    }

    public int getTrafficLightsCount() {
        return trafficLightsCount;
    }

    public List<AMapNaviRouteGuideSegment> getSegments() {
        return segments;
    }
}
