/*
 * Travel kinds the navigation page supports, in declaration order.
 */
package com.amap.api.navi;

/**
 * What the navigation page guides; the order is the page's engine type (0 drive, 1 walk, 2 ride).
 */
public enum AmapNaviType {
    DRIVER,
    WALK,
    RIDE
}
