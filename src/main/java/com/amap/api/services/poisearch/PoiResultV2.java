package com.amap.api.services.poisearch;

/**
 * The answer of a POI list search.
 */
public class PoiResultV2 {
}
