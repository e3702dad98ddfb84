/*
 * Narrows the route-search listener to driving: subclasses must implement onDriveRouteSearched,
 * while bus, walk and ride results reach empty bodies and are dropped.
 */
package app.navi.search;

import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.RideRouteResultV2;
import com.amap.api.services.route.RouteSearchV2;
import com.amap.api.services.route.WalkRouteResultV2;

public abstract class DriveRouteSearchListener implements RouteSearchV2.OnRouteSearchListener {


    @Override
    public abstract void onDriveRouteSearched(DriveRouteResultV2 driveRouteResultV2, int i);

    /**
     * This empty override and the two below let subclasses ignore the non-driving modes.
     */
    @Override
    public void onBusRouteSearched(BusRouteResultV2 busRouteResultV2, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResultV2 walkRouteResultV2, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResultV2 rideRouteResultV2, int i) {

    }
}
