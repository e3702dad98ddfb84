/*
 * Exposes the navigation SDK as one lazily created instance per process, built under the class
 * lock, holding a single NaviWrapper that every instance method forwards to unchanged. getInstance
 * must come first; destroy makes the wrapper end navigation and drops the instance, so the next
 * getInstance builds a new wrapper with the context passed then. Listeners, settings, route
 * calculation and navigation control all share that one wrapper's state.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.List;

import app.navi.lbs.NaviWrapper;

/**
 * The navigation SDK's entry: one instance per process, each call handed to NaviWrapper. Events
 * reach the listeners on the main thread.
 */
public class AMapNavi {
    /**
     * Read and written only inside the synchronized static methods, so creation and teardown never
     * interleave.
     */
    private static AMapNavi instance;
    private static FullLinkLogCallback fullLinkLogCallback;
    /**
     * Package-visible so destroy can reach the wrapper through the static instance.
     */
    final NaviWrapper wrapper;

    private AMapNavi(Context context) {
        wrapper = new NaviWrapper(context);
    }

    /**
     * A null context throws even when an instance already exists; otherwise only the first call's
     * context is used, and later ones are ignored until destroy.
     */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** Ends navigation and releases the instance; the next getInstance makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) {
            // The wrapper ends navigation before the reference is dropped; callers still holding
            // the old AMapNavi keep forwarding to that ended wrapper.
            instance.wrapper.destroyNavi();
            instance = null;
        }
    }

    public static FullLinkLogCallback getFullLinkLogCallback() {
        return fullLinkLogCallback;
    }

    /** A drive strategy from the wishes; every strategy it gives plans several routes. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        return NaviWrapper.convertStrategy(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway);
    }

    /**
     * Listeners are held by the wrapper, not by this class.
     */
    public void addAMapNaviListener(AMapNaviListener listener) {
        wrapper.addNaviListener(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        wrapper.removeNaviListener(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        wrapper.addParallelRoadListener(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        wrapper.addAimlessModeListener(listener);
    }

    public void addTTSPlayListener(TTSPlayListener listener) {
        wrapper.addTtsPlayListener(listener);
    }

    public NaviSetting getNaviSetting() {
        return wrapper.getNaviSetting();
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        wrapper.setTrafficInfoUpdateEnabled(enabled);
    }

    /** Speaks guidance with the built-in voice; callBackText keeps the text callbacks too. */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
        wrapper.setInternalTtsUse(useInnerVoice, callBackText);
    }

    public boolean playTTS(String text, boolean forcePlay) {
        return wrapper.playTts(text, forcePlay);
    }

    /** km/h, 9 to 120. */
    public void setEmulatorNaviSpeed(int speed) {
        wrapper.setEmulatorNaviSpeed(speed);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        wrapper.setCarInfo(carInfo);
    }

    /**
     * There are three ways to name a drive route: coordinate lists, NaviPoi objects or POI id
     * strings; each passes the strategy unchanged and returns the wrapper's result.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return wrapper.calculateDriveRouteWithPoints(from, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        return wrapper.calculateDriveRouteWithPois(from, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(String fromPoiId, String toPoiId, List<String> wayPoiIds, int strategy) {
        return wrapper.calculateDriveRouteByNames(fromPoiId, toPoiId, wayPoiIds, strategy);
    }

    /**
     * Walk and ride each come as a plain coordinate pair or as NaviPoi ends with a TravelStrategy;
     * electric-bike routing has only the coordinate form.
     */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return wrapper.calculateWalkRouteBetween(from, to);
    }

    public boolean calculateWalkRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return wrapper.calculateWalkRoutePoi(from, to, strategy);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return wrapper.calculateRideRouteBetween(from, to);
    }

    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        return wrapper.calculateRideRoutePoi(from, to, strategy);
    }

    public boolean calculateEleBikeRoute(NaviLatLng from, NaviLatLng to) {
        return wrapper.calculateEleBikeRouteBetween(from, to);
    }

    /**
     * Recalculates with a new strategy number, such as one returned by strategyConvert.
     */
    public boolean reCalculateRoute(int strategy) {
        return wrapper.reCalculateRoute(strategy);
    }

    /** Route ids as onCalculateRouteSuccess gives them (12 for the first). */
    public boolean selectRouteId(int routeId) {
        return wrapper.selectRouteId(routeId);
    }

    public AMapNaviPath getNaviPath() {
        return wrapper.getNaviPath();
    }

    /** type 1 GPS, 2 emulator. */
    public boolean startNavi(int type) {
        return wrapper.startNavi(type);
    }

    public void stopNavi() {
        wrapper.stopNavi();
    }

    /** The running navigation's type, -1 when none. */
    public int getNaviType() {
        return wrapper.getNaviStatus();
    }

    public void refreshNaviInfo() {
        wrapper.resetNavi();
    }

    /** While on, only setExtraGPSData feeds positions and the built-in GPS stops. */
    public void setIsUseExtraGPSData(boolean useExtraGpsData) {
        wrapper.setExternalLocationEnabled(useExtraGpsData);
    }

    /** type 1 plain WGS84 coordinates, 2 encrypted ones. */
    public void setExtraGPSData(int type, Location location) {
        wrapper.feedExternalLocation(type, location);
    }

    /** Cruise without a route; type 1 to 3. */
    public void startAimlessMode(int type) {
        // Cruise events go to the listeners added with addAimlessModeListener.
        wrapper.startAimlessMode(type);
    }

    public void stopAimlessMode() {
        wrapper.stopAimlessMode();
    }
}
