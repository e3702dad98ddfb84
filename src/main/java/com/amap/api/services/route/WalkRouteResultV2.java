package com.amap.api.services.route;

/**
 * The answer of a walk route search.
 */
public class WalkRouteResultV2 {
}
