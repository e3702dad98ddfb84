package com.amap.api.navi.model;

/**
 * A link of a route: the stretch of road between two nodes.
 */
public class AMapNaviLink {
}
