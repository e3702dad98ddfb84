package com.amap.api.services.route;

/**
 * The answer of a bus route search.
 */
public class BusRouteResultV2 {
}
