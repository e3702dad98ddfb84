package com.amap.api.services.route;

/**
 * The answer of a ride route search.
 */
public class RideRouteResultV2 {
}
