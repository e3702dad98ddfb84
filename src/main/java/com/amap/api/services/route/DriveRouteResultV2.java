package com.amap.api.services.route;

/**
 * The answer of a drive route search.
 */
public class DriveRouteResultV2 {
}
