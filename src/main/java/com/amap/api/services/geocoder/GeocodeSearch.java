/*
 * Holds only the listener type through which geocoding and reverse geocoding results are
 * delivered, each with its status code.
 */
package com.amap.api.services.geocoder;

/**
 * The geocoding service.
 */
public class GeocodeSearch {

    /** Receives geocoding and reverse geocoding answers with their code. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
