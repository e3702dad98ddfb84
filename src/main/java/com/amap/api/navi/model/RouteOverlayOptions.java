/*
 * Route drawing settings read through getters. Defaults: cameras drawn, 3D turn arrows, width 0,
 * no arrow bitmap and null colour objects. setOnRouteCameShow is the setter for the flag that
 * isShowCameOnRoute reads.
 */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

/**
 * How the route is drawn: its width, turn arrows, cameras and colours. Unset colours (null) keep
 * the drawing core's own.
 */
public class RouteOverlayOptions {
    private boolean showCameOnRoute = true;
    private float lineWidth;
    /**
     * Null by default; a Bitmap stored here is kept by reference, not copied.
     */
    private Bitmap arrowOnTrafficRoute;
    /**
     * Android ARGB ints; both arrow colours start with a fully opaque alpha byte.
     */
    private int arrowColor = 0xFFFFFFFF;
    private int arrowSideColor = 0xFF6F8AAA;
    private boolean turnArrowIs3D = true;
    private CoreRouteDashedLineColor dashedLineColor;
    private CoreRoutePassLineColor routeGreyColor;
    /**
     * The list is returned by reference, so callers see the same list, not a copy.
     */
    private List<CoreRouteTrafficStatusColor> routeStatusColor;

    /** Whether the cameras on the route are drawn. */
    public boolean isShowCameOnRoute() {
        return showCameOnRoute;
    }

    public void setOnRouteCameShow(boolean show) {
        showCameOnRoute = show;
    }

    /** 0 keeps the core's width. */
    public float getLineWidth() {
        return lineWidth;
    }

    public Bitmap getArrowOnTrafficRoute() {
        return arrowOnTrafficRoute;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public int getArrowSideColor() {
        return arrowSideColor;
    }

    public boolean isTurnArrowIs3D() {
        return turnArrowIs3D;
    }

    public CoreRouteDashedLineColor getDashedLineColor() {
        return dashedLineColor;
    }

    public CoreRoutePassLineColor getRouteGreyColor() {
        return routeGreyColor;
    }

    public List<CoreRouteTrafficStatusColor> getRouteStatusColor() {
        return routeStatusColor;
    }
}
