/*
 * Callback interface for the navigation map view's user actions and state changes; AMapNaviView
 * adds implementations to its inner view's list, and each one must define every method.
 */
package com.amap.api.navi;

/**
 * Events of the navigation map view (AMapNaviView): its buttons, the map's lock and show mode.
 */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    /** True when the listener handled the back button. */
    boolean onNaviBackClick();

    void onNaviMapMode(int naviMode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();

    void onMapTypeChanged(int mapType);

    /** 1 locked on the car, 2 the whole route, 3 the map moved by the user. */
    void onNaviViewShowMode(int showMode);
}
