/*
 * Adds one callback carrying the map camera's position to the navigation view listener.
 */
package com.amap.api.navi;

import com.amap.api.maps.model.CameraPosition;

/**
 * A view listener that also hears every camera change of the map.
 */
public interface MyNaviViewListener extends AMapNaviViewListener {
    void onCameraChange(CameraPosition position);
}
