/*
 * Immutable route summary built in one constructor call and read through getters. The three lists
 * are stored and returned as given, not copied, so a caller that changes one of them changes the
 * path.
 */
package com.amap.api.navi.model;

import java.util.List;

/**
 * A calculated route: its type (1 drive, 2 ride, 3 walk, 4 e-bike), length in metres, time in
 * seconds, points, guides and traffic.
 */
public class AMapNaviPath {
    private final int routeType;
    private final int allLength;
    private final int allTime;
    private final List<NaviLatLng> coordList;
    private final List<AMapNaviGuide> naviGuideList;
    private final List<AMapTrafficStatus> trafficStatuses;
    /**
     * A long, unlike the int route ids in AMapCalcRouteResult.
     */
    private final long pathid;

    /**
     * Example: routeType 1, allLength 12500 and allTime 900 describe a 12.5 km drive of 15
     * minutes.
     */
    public AMapNaviPath(int routeType, int allLength, int allTime, List<NaviLatLng> coordList,
                        List<AMapNaviGuide> naviGuideList, List<AMapTrafficStatus> trafficStatuses, long pathid) {
        this.routeType = routeType;
        this.allLength = allLength;
        this.allTime = allTime;
        this.coordList = coordList;
        this.naviGuideList = naviGuideList;
        this.trafficStatuses = trafficStatuses;
        this.pathid = pathid;
    }

    public int getRouteType() {
        return routeType;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public List<AMapNaviGuide> getNaviGuideList() {
        return naviGuideList;
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    /** The core's id of this path. */
    public long getPathid() {
        return pathid;
    }
}
