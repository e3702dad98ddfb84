/*
 * Keeps one eagerly built page controller per process. showRouteActivity stores the params and
 * callback, then starts AmapRouteActivity, which registers itself in the activity field; the
 * getters read the stored params for the page's setup. Marker calls reach the page only while that
 * activity is registered and are dropped otherwise.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's own navigation page (one per process): showRouteActivity opens it (AmapRouteActivity)
 * for the given params, and its events go to the callback. Markers can be put on its map.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    /**
     * Default drive params with no points, so the getters work before the first showRouteActivity.
     */
    private AmapNaviParams params = new AmapNaviParams(null, null, null, AmapNaviType.DRIVER);
    private INaviInfoCallback callback;
    /** The page's activity while it is open. */
    AmapRouteActivity activity;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** Opens the page; the params' navi mode (1 GPS, 2 emulator) goes with the intent. */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // Stored before the activity starts, because the activity reads them back through
        // getParams; a null params throws on the next line.
        this.params = params;
        this.callback = callback;
        Intent intent = new Intent(context, AmapRouteActivity.class).putExtra("navi_mode", params.getNaviMode());
        // Android requires a new task when an activity is started from a context that is not an
        // Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public AmapNaviParams getParams() {
        return params;
    }

    public INaviInfoCallback getCallback() {
        return callback;
    }

    public AmapNaviType getNaviType() {
        return params.getNaviType();
    }

    /** 0 drive, 1 walk, 2 ride. */
    public int getEngineType() {
        // Follows the declaration order of AmapNaviType, so WALK gives 1; reordering the enum
        // changes these numbers.
        return params.getNaviType().ordinal();
    }

    public boolean isNaviPage() {
        return params.isNaviPage();
    }

    public boolean needCalculateRoute() {
        return params.isNeedCalculateRouteWhenPresent();
    }

    public boolean needDestroyManagerOnExit() {
        return params.isNeedDestroyDriveManagerInstanceWhenNaviExit();
    }

    public boolean showExitNaviDialog() {
        return params.isShowExitNaviDialog();
    }

    public void addMarker(AMapNaviMarkerOptions options) {
        if (activity != null) {
            activity.page.addMarker(options);
        }
    }

    public void updateMarker(AMapNaviMarkerOptions options) {
        if (activity != null) {
            activity.page.updateMarker(options);
        }
    }

    public void removeMarker(AMapNaviMarkerOptions options) {
        if (activity != null) {
            activity.page.removeMarker(options);
        }
    }
}
