package com.amap.api.services.core;

/**
 * A POI of the search services.
 */
public class PoiItemV2 {
}
