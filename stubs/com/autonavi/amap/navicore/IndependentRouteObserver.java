/* Stand-in for the native navigation core's callback of an independent route calculation. */
package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;

public interface IndependentRouteObserver {
    void onNewTravelRouteSuccess(TravelRoute[] travelRoutes, long routeId);

    void onNewDriveRouteSuccess(Route[] routes, long routeId);

    void onNewRouteError(CalcRouteInfo calcRouteInfo);
}
