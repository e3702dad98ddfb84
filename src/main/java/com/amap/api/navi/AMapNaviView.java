/*
 * Wraps one EyrieNaviView that fills this frame and is marked as a custom-view model before it is
 * attached. Every lifecycle and option call forwards to that inner view, so the host must call
 * onCreate, onResume, onPause and onDestroy from its own matching callbacks. The listener setter
 * writes straight into the inner view's public list, and the setLazy* setters hand the app's
 * widgets to it.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;

import app.navi.lbs.EyrieNaviView;

/**
 * The navigation map view that apps put in their layouts: a map that follows the navigation,
 * drawn by the core's view (EyrieNaviView), with the app's own guidance widgets handed in through
 * the setLazy* setters. The hosting activity forwards its lifecycle.
 */
public class AMapNaviView extends FrameLayout {
    private final EyrieNaviView naviView;

    public AMapNaviView(Context context) {
        // Both code and XML inflation end in the two-argument constructor; here the attributes are
        // null.
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        naviView = new EyrieNaviView(context);
        // Set before addView, so the inner view already has the flag when it joins the hierarchy.
        naviView.isCustomViewModel = true;
        addView(naviView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        naviView.onCreate(savedInstanceState);
    }

    public void onResume() {
        naviView.onResume();
    }

    public void onPause() {
        naviView.onPause();
    }

    public void onDestroy() {
        naviView.onDestroy();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        // Null is ignored, and a listener already in the list is not added twice, so calling again
        // with the same listener changes nothing.
        if (listener != null && !naviView.viewListenerList.contains(listener)) {
            naviView.viewListenerList.add(listener);
        }
    }

    public AMap getMap() {
        return naviView.getMap();
    }

    /** The live options: the view reads them when its map has loaded. */
    public AMapNaviViewOptions getViewOptions() {
        return naviView.getViewOptions();
    }

    /** Switches the show mode (1 locked, 2 whole route, 3 free); the listeners hear it at once. */
    public void setShowMode(int showMode) {
        naviView.updateMapShowMode(showMode);
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
        naviView.setLazyNextTurnTipView(view);
    }

    public void setLazyDriveWayView(DriveWayView view) {
        naviView.setLazyDriveWayView(view);
    }

    public void setLazyTrafficProgressBarView(TrafficProgressBar view) {
        // These four setters pass true as a second argument to the inner view's setters, while the
        // next-turn and drive-way setters use dedicated lazy methods.
        naviView.setTrafficProgressBar(view, true);
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
        naviView.setZoomInIntersectionView(view, true);
    }

    public void setLazyOverviewButtonView(OverviewButtonView view) {
        naviView.setOverviewButtonView(view, true);
    }

    public void setLazyTrafficButtonView(TrafficButtonView view) {
        naviView.setTrafficButtonView(view, true);
    }
}
