/*
 * Holds only the listener type through which route results are delivered: one callback for each
 * travel mode (drive, bus, walk, ride), each with its status code.
 */
package com.amap.api.services.route;

/**
 * The route search service.
 */
public class RouteSearchV2 {

    /** Receives route search answers with their code. */
    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResultV2 result, int code);

        void onBusRouteSearched(BusRouteResultV2 result, int code);

        void onWalkRouteSearched(WalkRouteResultV2 result, int code);

        void onRideRouteSearched(RideRouteResultV2 result, int code);
    }
}
