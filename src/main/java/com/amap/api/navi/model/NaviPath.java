/*
 * A mutable public slot for one path; it starts null.
 */
package com.amap.api.navi.model;

/**
 * The SDK's holder of one converted route.
 */
public class NaviPath {
    public AMapNaviPath amapNaviPath;
}
