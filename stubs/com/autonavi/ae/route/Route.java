/* Stand-in data of the native navigation core: a calculated route, the straight legs between its
   points (start, waypoints, end) with their great-circle lengths. */
package com.autonavi.ae.route;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class Route {
    private final long pathId;
    private final int routeType;
    private final int strategy;
    private final List<NaviLatLng> points;
    private final String[] pointNames;
    private final int[] legLengths;
    private final int time;

    public Route(long pathId, int routeType, int strategy, List<NaviLatLng> points, String[] pointNames,
                 int[] legLengths, int time) {
        this.pathId = pathId;
        this.routeType = routeType;
        this.strategy = strategy;
        this.points = points;
        this.pointNames = pointNames;
        this.legLengths = legLengths;
        this.time = time;
    }

    public long getPathId() {
        return pathId;
    }

    /** Travel type: 1 drive, 2 ride, 3 walk, 4 e-bike. */
    public int getRouteType() {
        return routeType;
    }

    public int getStrategy() {
        return strategy;
    }

    public List<NaviLatLng> getPoints() {
        return points;
    }

    /** Name of each point, null where it has none. */
    public String[] getPointNames() {
        return pointNames;
    }

    /** Length in metres of each leg; leg i runs from point i to point i + 1. */
    public int[] getLegLengths() {
        return legLengths;
    }

    public int getLength() {
        int sum = 0;
        for (int leg : legLengths) {
            sum += leg;
        }
        return sum;
    }

    /** Travel time in seconds. */
    public int getTime() {
        return time;
    }
}
