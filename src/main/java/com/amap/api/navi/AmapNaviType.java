package com.amap.api.navi;

/**
 * What the navigation page guides.
 */
public enum AmapNaviType {
    DRIVER
}
