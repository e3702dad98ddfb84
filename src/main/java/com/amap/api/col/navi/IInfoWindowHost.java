/*
 * Declares what the map calls on its overlay layer: showing, hiding, drawing and tapping one info
 * window, following camera changes, and setting up and reading its widgets. The only order it
 * relies on is that widget calls may arrive before initDeferredViews.
 */
package com.amap.api.col.navi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.amap.api.mapcore.BaseOverlayImp;

import app.navi.lbs.InfoWindowAdapterManager;
import app.navi.lbs.MapControlView;
import app.navi.lbs.OverlayView;

/**
 * The map's widget layer as the map drives it (MapOverlayViewGroup): the info window of one
 * overlay, and the widgets (compass, zoom, scale, location button, indoor switch, map control).
 * Widget calls made before the widgets exist are kept and replayed by initDeferredViews.
 */
public interface IInfoWindowHost {
    /** Places the shown info window at its overlay again, e.g. after the camera moved. */
    void redrawInfoWindow();

    /**
     * The Android view behind this host.
     */
    View getHostView();

    /**
     * Two overloads, so that both the public point overlay type and the map core's overlay type
     * can open the info window.
     */
    void showInfoWindow(BasePointOverlay overlay);

    void showInfoWindow(BaseOverlayImp overlay);

    void hideInfoWindow();

    boolean isInfoWindowShown();

    void setInfoWindowAdapterManager(InfoWindowAdapterManager infoWindowAdapterManager);

    boolean onInfoWindowTap(MotionEvent event);

    void drawInfoWindow(Canvas canvas);

    void onCameraChanged(CameraPosition cameraPosition);

    void setLogoEnabled(boolean enable);

    void recycle();

    OverlayView getOverlayView();

    /**
     * The widget setters take boxed values, so a call can be kept as its arguments until
     * initDeferredViews replays it.
     */
    void setZoomControlSize(Float size);

    void setZoomControlLevel(Integer level);

    void setCompassEnabled(Boolean enable);

    void setScaleEnabled(Boolean enable);

    void setZoomControlsEnabled(Boolean enable);

    void setLocationButtonVisible(Boolean visible);

    /** Makes the widgets (once the map has loaded). */
    void initDeferredViews();

    void setLocationButtonEnabled(Boolean enable);

    void setMapControlLabel(String key, Boolean enable, Integer flag);

    void setMapControlZoomScale(Integer scale);

    void setMapControlVisible(Boolean visible);

    void setMapControlEnabled(Boolean enable);

    void setMapControlScale(Integer scale);

    void setMapControlAngle(Integer angle);

    void refreshMapControl();

    void setMapControlLabel(Integer flag, Float scale);

    float getMapControlValue(int type);

    Point getMapControlOrigin();

    void refreshCompassView();

    MapControlView getMapControlView();

    /**
     * Tells callers whether the map control exists yet, before they use getMapControlView or the
     * map control values.
     */
    boolean isMapControlReady();

    void setIndoorSwitchVisible(Boolean visible);

    void setIndoorSwitchEnabled(Boolean enable);

    /**
     * Takes a listener for IndoorSwitchView, which that view keeps until its destroy.
     */
    void setIndoorSwitchListener(IndoorSwitchView.IndoorSwitchListener listener);

    IndoorSwitchView getIndoorSwitch();
}
