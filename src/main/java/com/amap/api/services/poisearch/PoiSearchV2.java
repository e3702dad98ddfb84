/*
 * Holds only the listener type through which POI list and single POI results are delivered, each
 * with its status code.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;

/**
 * The POI search service.
 */
public class PoiSearchV2 {

    /** Receives POI list and single POI answers with their code. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }
}
