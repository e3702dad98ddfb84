package com.amap.api.services.geocoder;

/**
 * The answer of a geocoding search.
 */
public class GeocodeResult {
}
