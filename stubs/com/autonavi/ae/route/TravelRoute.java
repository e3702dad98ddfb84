/* Stand-in data of the native navigation core: a walk, ride or e-bike route. */
package com.autonavi.ae.route;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class TravelRoute extends Route {

    public TravelRoute(long pathId, int routeType, int strategy, List<NaviLatLng> points, String[] pointNames,
                       int[] legLengths, int time) {
        super(pathId, routeType, strategy, points, pointNames, legLengths, time);
    }
}
