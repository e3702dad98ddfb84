/* Stand-in for the map engine's widget callbacks: the camera changed, the widgets follow. */
package com.autonavi.base.ae.gmap.listener;

public interface AMapWidgetListener {
    void setFrontViewVisibility(boolean visible);

    void invalidateScaleView();

    void invalidateZoomController(float zoom);

    void invalidateCompassView();
}
