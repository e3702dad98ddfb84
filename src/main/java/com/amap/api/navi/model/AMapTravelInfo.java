package com.amap.api.navi.model;

/**
 * Settings of a walk or ride trip, handed to the core as they are.
 */
public class AMapTravelInfo {
}
