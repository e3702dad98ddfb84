package com.amap.api.col.navi;

import com.amap.api.maps.model.LatLng;

/**
 * Hears the one-shot location report of a locator (fi): the fix's error code, and its position or
 * null when it failed.
 */
public interface fh {
    void a(int errorCode, LatLng position);
}
