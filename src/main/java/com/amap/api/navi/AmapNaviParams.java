/*
 * Carries the route endpoints, travel type and page switches from the app to the navigation page.
 * The four constructor values are fixed; myLocation, carInfo and naviMode can be set later, the
 * last two through chaining setters. The naviPage, destroy-on-exit and exit-dialog switches are
 * final and true, so their getters always return true.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviPoi;

import java.util.List;

/**
 * What the navigation page navigates and how: start (without one, the user's position), waypoints
 * and end, the kind of navigation, and the page's switches.
 */
public class AmapNaviParams {
    private final NaviPoi start;
    private final List<NaviPoi> wayPoints;
    private final NaviPoi end;
    private final AmapNaviType naviType;
    /**
     * Used only as the start fallback: getStartPoi returns it when start is null, and returns null
     * if both are null.
     */
    private NaviPoi myLocation;
    private AMapCarInfo carInfo;
    /**
     * Unset value; AmapNaviPage sends whatever this holds as the navi_mode extra.
     */
    private int naviMode = -1;
    private final boolean naviPage = true;
    /**
     * The only page switch with a setter; by default the page calculates a route when it opens.
     */
    private boolean needCalculateRouteWhenPresent = true;
    private final boolean needDestroyDriveManagerInstanceWhenNaviExit = true;
    private final boolean showExitNaviDialog = true;

    public AmapNaviParams(NaviPoi start, List<NaviPoi> wayPoints, NaviPoi end, AmapNaviType naviType) {
        this.start = start;
        this.wayPoints = wayPoints;
        this.end = end;
        this.naviType = naviType;
    }

    public NaviPoi getStartPoi() {
        return start != null ? start : myLocation;
    }

    public List<NaviPoi> getWayPoints() {
        return wayPoints;
    }

    public NaviPoi getEndPoi() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    /** The user's position (LocationTracker): the start when none was given. */
    public void setMyLocation(NaviPoi myLocation) {
        this.myLocation = myLocation;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Returns this so setters chain, e.g. new AmapNaviParams(s, null, e,
     * AmapNaviType.DRIVER).setNaviMode(2).setCarInfo(car).
     */
    public AmapNaviParams setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
        return this;
    }

    /** 1 GPS, 2 emulator; -1 (unset) is GPS. */
    public int getNaviMode() {
        return naviMode;
    }

    public AmapNaviParams setNaviMode(int naviMode) {
        this.naviMode = naviMode;
        return this;
    }

    /** false: the route was calculated before, the page only starts navigation. */
    public boolean isNaviPage() {
        return naviPage;
    }

    public boolean isNeedCalculateRouteWhenPresent() {
        return needCalculateRouteWhenPresent;
    }

    /** false: the page navigates the route AMapNavi holds, without calculating. */
    public AmapNaviParams setNeedCalculateRouteWhenPresent(boolean need) {
        this.needCalculateRouteWhenPresent = need;
        return this;
    }

    /** Whether leaving the page stops navigation. */
    public boolean isNeedDestroyDriveManagerInstanceWhenNaviExit() {
        return needDestroyDriveManagerInstanceWhenNaviExit;
    }

    /** Whether back asks before leaving the page. */
    public boolean isShowExitNaviDialog() {
        return showExitNaviDialog;
    }
}
