/*
 * Callback interface the app passes to AmapNaviPage.showRouteActivity; the page reports navigation
 * events through it and asks it for three optional views.
 */
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

/**
 * What the navigation page (AmapNaviPage) tells the app, and the app's own views for the page
 * (null for none).
 */
public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    /** isEmulator: the emulated drive ended there. */
    void onArriveDestination(boolean isEmulator);

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    /** After onCalculateRouteSuccess of a recalculation, with its type. */
    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onArrivedWayPoint(int wayId);

    /**
     * There are three separate slots: the main navigation view, a bottom view and a middle view.
     */
    View getCustomNaviView();

    View getCustomNaviBottomView();

    View getCustomMiddleView();
}
