/*
 * Callback that receives one location result: an error code paired with a position.
 */
package com.amap.api.col.navi;

import com.amap.api.maps.model.LatLng;

/**
 * Hears the one-shot location report of a Locator: the fix's error code, and its position or
 * null when it failed.
 */
public interface LocateCallback {
    void onLocated(int errorCode, LatLng position);
}
