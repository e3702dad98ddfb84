package com.amap.api.services.geocoder;

/**
 * The answer of a reverse geocoding search.
 */
public class RegeocodeResult {
}
