/* Stand-in for the native navigation core (AMapNaviCoreManager). It computes from its input: a
   route runs straight along start, waypoints and end (great-circle lengths, time from a typical
   speed of the travel type); emulated guidance moves along it on a main-looper timer at the
   emulator speed; GPS guidance follows the fixes given to setGpsInfo and reroutes more than 50 m
   off the route; cruise mode sums the time and distance of the fixes. Settings it has no use for
   are accepted and ignored, and it makes none of the core's network requests. */
package com.autonavi.amap.navicore;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocationInfo;
import com.autonavi.ae.route.CorePoiInfo;
import com.autonavi.ae.route.InitConfig;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.navi.lbs.SdkUtils;

public class AMapNaviCoreManager {
    public static final String VERSION = "10.1.302";
    private static final double EARTH_RADIUS = 6371000.0;
    /** Typical speed in m/s by travel type: 1 drive, 2 ride, 3 walk, 4 e-bike. */
    private static final double[] TYPICAL_SPEED = {11.1, 11.1, 4.2, 1.2, 5.6};
    private static final long TICK_MS = 1000L;
    private static final double OFF_ROUTE_METRES = 50.0;
    private static final double ARRIVAL_METRES = 20.0;

    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::emulatorTick;
    private final List<Route> routes = new ArrayList<>();
    private final Map<Long, Route[]> independentRoutes = new HashMap<>();
    private final Map<String, String> xmlConfig = new HashMap<>();
    private AMapNaviCoreObserver observer;
    private Route route;
    private long nextPathId = 1;
    private int emulatorSpeed = 60;
    /** -1 idle, 0 GPS, 1 emulator. */
    private int naviType = -1;
    private boolean paused;
    private boolean multiPathsNaviMode;
    private double progress;
    private int passedVias;
    private float speed;
    private LocationInfo lastFix;
    private int cruiseMode;
    private LocationInfo cruiseFix;
    private long cruiseFixTime;
    private long cruiseMillis;
    private double cruiseMetres;

    /**
     * The config is ignored and init always returns true, whereas the native core starts up from
     * the config's paths and keys.
     */
    public boolean init(InitConfig config, AMapNaviCoreObserver observer) {
        this.observer = observer;
        return true;
    }

    public synchronized void destroy() {
        stopNavi();
        routes.clear();
        independentRoutes.clear();
    }

    //<editor-fold desc="Routes">

    public synchronized boolean calculateDriveRoute(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> through, int strategy) {
        return calculate(1, start, through, end, strategy, 0);
    }

    public synchronized boolean calculateTravelRoute(int travelType, CorePoiInfo start, CorePoiInfo end, int strategy) {
        return calculate(travelType, start, null, end, strategy, 0);
    }

    public synchronized boolean calculateTravelRoute(int travelType, CorePoiInfo start, List<CorePoiInfo> through, CorePoiInfo end, int strategy) {
        return calculate(travelType, start, through, end, strategy, 0);
    }

    /** Pushed route data is accepted when present; the route follows the given points. */
    public synchronized boolean pushDriveRoute(byte[] data, CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> through, int strategy) {
        return data != null && data.length > 0 && calculate(1, start, through, end, strategy, 4);
    }

    public synchronized boolean pushRouteGuide(byte[] routeData, byte[] guideData, CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> through, int strategy) {
        return guideData != null && guideData.length > 0 && pushDriveRoute(routeData, start, end, through, strategy);
    }

    /**
     * The listener is answered before this method returns, on the caller's thread, whereas the
     * native core answers it later, once its route request completes.
     */
    public synchronized void independentCalculateRoute(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> through, int strategy, int source, IndependentRouteObserver listener) {
        Object built = build(1, start, through, end, strategy, 0);
        if (built instanceof CalcRouteInfo) {
            listener.onNewRouteError((CalcRouteInfo) built);
            return;
        }
        Route[] result = {(Route) built};
        long routeId = result[0].getPathId();
        independentRoutes.put(routeId, result);
        listener.onNewDriveRouteSuccess(result, routeId);
    }

    /** Re-plans from the car over the waypoints not yet passed. */
    public synchronized boolean reCalculateDriveRoute(int sourceType, int strategy) {
        return route != null && recalculate(strategy, 3);
    }

    public synchronized boolean reCalculateTravelRoute() {
        return route != null && recalculate(route.getStrategy(), 3);
    }

    public synchronized int getPathCount() {
        return routes.size();
    }

    public synchronized Route getRoute(int index) {
        return index < routes.size() && !(routes.get(index) instanceof TravelRoute) ? routes.get(index) : null;
    }

    public synchronized TravelRoute getTravelRoute(int index) {
        return index < routes.size() && routes.get(index) instanceof TravelRoute ? (TravelRoute) routes.get(index) : null;
    }

    public synchronized boolean selectedRouteBeforeNavi(int index) {
        if (index >= routes.size()) {
            return false;
        }
        route = routes.get(index);
        observer.onUpdateCurrentRoute(index, true);
        return true;
    }

    public synchronized void changeNaviPathToMainPath(long pathId) {
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).getPathId() == pathId) {
                route = routes.get(i);
                observer.onUpdateCurrentRoute(i, true);
            }
        }
    }

    /** No restriction data here: every path crosses no restricted area. */
    public void getRestrictareaInfo(AMapNaviPath path, RestrictAreaInfoObserver listener) {
        listener.onRestrictAreaInfoResult(path != null, "", "");
    }

    /**
     * The observer hears of the new route, or of the error, before this method returns, on the
     * caller's thread and while this object's lock is held; the native core reports the result
     * later, once its route request comes back.
     */
    private boolean calculate(int travelType, CorePoiInfo start, List<CorePoiInfo> through, CorePoiInfo end, int strategy, int calcType) {
        Object built = build(travelType, start, through, end, strategy, calcType);
        if (built instanceof CalcRouteInfo) {
            observer.onNewRouteError((CalcRouteInfo) built);
            return false;
        }
        routes.clear();
        routes.add((Route) built);
        route = (Route) built;
        observer.onUpdateNotMutiRouteData(travelType, routes.size(), calcType);
        return true;
    }

    /**
     * A route, or the CalcRouteInfo of a missing start (state 3, no fix either) or end (6); a point
     * off the globe counts as missing.
     */
    private Object build(int travelType, CorePoiInfo start, List<CorePoiInfo> through, CorePoiInfo end, int strategy, int calcType) {
        NaviLatLng from = start != null ? start.locPoint : lastFix != null ? new NaviLatLng(lastFix.lat, lastFix.lon) : null;
        from = onGlobe(from) ? from : null;
        if (from == null || end == null || !onGlobe(end.locPoint)) {
            CalcRouteInfo info = new CalcRouteInfo();
            info.mode = travelType;
            info.type = calcType;
            info.state = from == null ? 3 : 6;
            info.errorCode = info.state;
            info.stateText = from == null ? "起点错误" : "终点错误";
            return info;
        }
        List<NaviLatLng> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        points.add(from);
        names.add(start != null ? start.name : null);
        if (through != null) {
            for (CorePoiInfo via : through) {
                if (via != null && via.locPoint != null) {
                    points.add(via.locPoint);
                    names.add(via.name);
                }
            }
        }
        points.add(end.locPoint);
        names.add(end.name);
        return newRoute(travelType, strategy, points, names.toArray(new String[0]));
    }

    private static boolean onGlobe(NaviLatLng point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
    }

    private Route newRoute(int travelType, int strategy, List<NaviLatLng> points, String[] names) {
        int[] legs = new int[points.size() - 1];
        double length = 0;
        for (int i = 0; i < legs.length; i++) {
            legs[i] = (int) Math.round(distance(points.get(i), points.get(i + 1)));
            length += legs[i];
        }
        int time = (int) Math.round(length / TYPICAL_SPEED[travelType]);
        long pathId = nextPathId++;
        return travelType == 1 ? new Route(pathId, 1, strategy, points, names, legs, time)
                : new TravelRoute(pathId, travelType, strategy, points, names, legs, time);
    }

    /** From the emulated car, else the last fix, else the route's start. */
    private boolean recalculate(int strategy, int calcType) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(naviType == 1 ? positionAt(progress) : lastFix != null ? new NaviLatLng(lastFix.lat, lastFix.lon) : route.getPoints().get(0));
        List<NaviLatLng> old = route.getPoints();
        points.addAll(old.subList(passedVias + 1, old.size()));
        String[] names = route.getPointNames();
        names = Arrays.copyOfRange(names, passedVias, names.length);
        names[0] = null;
        Route next = newRoute(route.getRouteType(), strategy, points, names);
        routes.clear();
        routes.add(next);
        route = next;
        progress = 0;
        passedVias = 0;
        observer.onUpdateNotMutiRouteData(next.getRouteType(), 1, calcType);
        return true;
    }

    //</editor-fold>

    //<editor-fold desc="Guidance">

    /** type 0 follows GPS fixes, 1 emulates; false without a route. */
    public synchronized boolean startNavi(int type) {
        if (route == null) {
            return false;
        }
        timer.removeCallbacks(tick);
        naviType = type;
        paused = false;
        progress = 0;
        passedVias = 0;
        speed = type == 1 ? emulatorSpeed / 3.6f : 0f;
        // Spoken from the main looper, so that the start reaches the listeners first.
        String text = String.format(Locale.CHINA, "开始导航，全程%s", metres(route.getLength()));
        timer.post(() -> speak(text, 1));
        if (type == 1) {
            timer.postDelayed(tick, TICK_MS);
        }
        return true;
    }

    public synchronized boolean startNaviWithPath(int type, long routeId) {
        Route[] group = independentRoutes.get(routeId);
        if (group == null) {
            return false;
        }
        routes.clear();
        routes.addAll(Arrays.asList(group));
        route = group[0];
        return startNavi(type);
    }

    public synchronized boolean stopNavi() {
        timer.removeCallbacks(tick);
        naviType = -1;
        return true;
    }

    public synchronized void pauseNavi() {
        paused = true;
    }

    public synchronized void resumeNavi() {
        paused = false;
    }

    public synchronized void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public synchronized void setGpsInfo(LocationInfo fix) {
        lastFix = fix;
        if (naviType == 0 && route != null && !paused) {
            follow(fix);
        }
        if (cruiseMode != 0) {
            cruise(fix);
        }
    }

    public synchronized void setCruiseDetectedMode(int mode) {
        cruiseMode = mode;
        cruiseFix = null;
        cruiseMillis = 0;
        cruiseMetres = 0;
    }

    public void playCustomTTS(SoundInfo soundInfo) {
        observer.onPlayTTS(soundInfo);
    }

    /** Speaks what remains of the route; false when not navigating. */
    public synchronized boolean playNaviManual() {
        if (naviType == -1) {
            return false;
        }
        speak(String.format(Locale.CHINA, "距离目的地还有%s", metres(route.getLength() - progress)), 1);
        return true;
    }

    /** No traffic data here, so there is no traffic report to play. */
    public boolean playTRManual(int eventId) {
        return false;
    }

    /** 1 concise, 2 detailed. */
    public boolean setBroadcastMode(int mode) {
        // This only checks the mode and stores nothing, so speech here is the same in either mode,
        // whereas the native core changes how much it says.
        return mode == 1 || mode == 2;
    }

    private synchronized void emulatorTick() {
        if (naviType != 1) {
            return;
        }
        if (!paused) {
            progress += speed * TICK_MS / 1000.0;
            advance();
        }
        if (naviType == 1) {
            timer.postDelayed(tick, TICK_MS);
        }
    }

    private void follow(LocationInfo fix) {
        NaviLatLng at = new NaviLatLng(fix.lat, fix.lon);
        List<NaviLatLng> points = route.getPoints();
        double best = Double.MAX_VALUE;
        double along = 0;
        double legStart = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            double[] hit = project(at, points.get(i), points.get(i + 1));
            if (hit[1] < best) {
                best = hit[1];
                along = legStart + hit[0];
            }
            legStart += route.getLegLengths()[i];
        }
        speed = Math.max(0f, fix.speed);
        if (best > OFF_ROUTE_METRES) {
            observer.onReroute(1);
            recalculate(route.getStrategy(), 1);
            return;
        }
        progress = Math.max(progress, along);
        advance();
    }

    /** Reports the car at progress metres: position, guidance, passed waypoints, arrival. */
    private void advance() {
        int[] legs = route.getLegLengths();
        int length = route.getLength();
        boolean arrived = progress >= length - (naviType == 0 ? ARRIVAL_METRES : 0);
        progress = Math.min(progress, length);
        int leg = legAt(progress);
        NaviLatLng position = positionAt(progress);
        LocInfo loc = new LocInfo();
        loc.lat = position.getLatitude();
        loc.lon = position.getLongitude();
        loc.speed = speed * 3.6f;
        loc.course = bearing(route.getPoints().get(leg), route.getPoints().get(leg + 1));
        observer.onLocInfoUpdate(loc);
        NaviInfo info = new NaviInfo();
        info.curRoadName = "";
        String next = route.getPointNames()[leg + 1];
        info.nextRoadName = next != null ? next : "";
        info.segRemainDist = (int) Math.round(legEnd(leg) - progress);
        info.routeRemainDist = (int) Math.round(length - progress);
        info.routeRemainTime = length == 0 ? 0 : (int) ((long) route.getTime() * info.routeRemainDist / length);
        observer.onUpdateNaviInfo(new NaviInfo[]{info}, null, null);
        while (passedVias < legs.length - 1 && progress >= legEnd(passedVias)) {
            observer.onUpdateViaPass(passedVias);
            speak("已到达途经点", 1);
            passedVias++;
        }
        if (arrived) {
            speak("到达目的地，本次导航结束", 1);
            timer.removeCallbacks(tick);
            naviType = -1;
            observer.onNaviStop(0, passedVias);
        }
    }

    private void cruise(LocationInfo fix) {
        long now = SystemClock.elapsedRealtime();
        if (cruiseFix != null) {
            cruiseMetres += distance(new NaviLatLng(cruiseFix.lat, cruiseFix.lon), new NaviLatLng(fix.lat, fix.lon));
            cruiseMillis += now - cruiseFixTime;
        }
        cruiseFix = fix;
        cruiseFixTime = now;
        LocInfo loc = new LocInfo();
        loc.lat = fix.lat;
        loc.lon = fix.lon;
        loc.speed = Math.max(0f, fix.speed) * 3.6f;
        loc.course = Math.max(0f, fix.course);
        observer.onLocInfoUpdate(loc);
        CruiseTimeAndDistInfo info = new CruiseTimeAndDistInfo();
        info.driveTime = (int) (cruiseMillis / 1000);
        info.driveDist = (int) Math.round(cruiseMetres);
        observer.onUpdateCruiseTimeAndDist(info);
    }

    private void speak(String text, int type) {
        SoundInfo sound = new SoundInfo();
        sound.text = text;
        sound.type = type;
        observer.onPlayTTS(sound);
    }

    private static String metres(double metres) {
        return SdkUtils.formatDistance((int) Math.round(metres));
    }

    //</editor-fold>

    //<editor-fold desc="Geometry">

    private double legEnd(int leg) {
        double end = 0;
        for (int i = 0; i <= leg; i++) {
            end += route.getLegLengths()[i];
        }
        return end;
    }

    private int legAt(double metres) {
        int[] legs = route.getLegLengths();
        int leg = 0;
        while (leg < legs.length - 1 && metres > legEnd(leg)) {
            leg++;
        }
        return leg;
    }

    private NaviLatLng positionAt(double metres) {
        int leg = legAt(metres);
        NaviLatLng a = route.getPoints().get(leg);
        NaviLatLng b = route.getPoints().get(leg + 1);
        int legLength = route.getLegLengths()[leg];
        double f = legLength == 0 ? 1 : Math.max(0, Math.min(1, (metres - (legEnd(leg) - legLength)) / legLength));
        return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
    }

    /** {metres along a->b of the nearest point to p, metres from p to it}, on a local plane. */
    private static double[] project(NaviLatLng p, NaviLatLng a, NaviLatLng b) {
        double m = Math.PI / 180 * EARTH_RADIUS;
        double k = Math.cos(Math.toRadians(a.getLatitude())) * m;
        double bx = (b.getLongitude() - a.getLongitude()) * k;
        double by = (b.getLatitude() - a.getLatitude()) * m;
        double px = (p.getLongitude() - a.getLongitude()) * k;
        double py = (p.getLatitude() - a.getLatitude()) * m;
        double len2 = bx * bx + by * by;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
        double along = t * Math.sqrt(len2);
        return new double[]{along, Math.hypot(px - t * bx, py - t * by)};
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return SdkUtils.calculateDistance(a, b);
    }

    private static float bearing(NaviLatLng a, NaviLatLng b) {
        return SdkUtils.calcBearing(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }

    //</editor-fold>

    //<editor-fold desc="Custom XML configuration">

    public synchronized void insertXMLElement(int module, String tag, String attrib, String value) {
        xmlConfig.put(module + "/" + tag + "/" + attrib, value);
    }

    /** Changes an attribute that is already there. */
    public synchronized void configXMLElementAttrib(int module, String tag, String attrib, String value) {
        xmlConfig.replace(module + "/" + tag + "/" + attrib, value);
    }

    /** Removes every attribute of the element; true when there was any. */
    public synchronized boolean delateCustomXMLElement(int module, String tag, String name) {
        String prefix = module + "/" + tag + "/";
        return xmlConfig.keySet().removeIf(key -> key.startsWith(prefix));
    }

    public synchronized boolean delateCustomXMLElementAttrib(int module, String tag, String attrib) {
        return xmlConfig.remove(module + "/" + tag + "/" + attrib) != null;
    }

    //</editor-fold>

    //<editor-fold desc="Accepted and ignored">

    public static void setCustomCloudControlEnable(boolean enable) { }

    public static void setTheAppInForeground(boolean foreground) { }

    public static void setServiceAreaDetailsEnable(boolean enable) { }

    public static void recordTbtOptMsg(long time, int module, int level, String message) { }

    public void setAcce3D(int source, float deta, float x, float y, float z, float acc, float speed, int rate, long time) { }

    public void setGyro(int source, float alpha, float beta, float gamma, float dx, float dy, float dz, float dt, int rate, long time) { }

    public void setMagnetic(int source, int rate, float x, float y, float z, long time) { }

    public void setOrientation(int source, int accuracy, float azimuth, float pitch, float roll, long time) { }

    public void setCompass(double direction, long time) { }

    public void setLight(float light, int accuracy, long time) { }

    public void setLocNmeaInfo(long time, String nmea) { }

    public void networkCallback(int reqId, int code, byte[] header, String text, byte[] content) { }

    public void setInnerOptRecordEnable(boolean enable) { }

    public void setInnerCloudControlConfig(boolean enable, boolean autoRefresh, boolean avoidNavi, boolean reCalcFilter,
                                           boolean reCalcFilterNavi, boolean reCalcPrivilege, boolean effectPathSet,
                                           boolean traffic, boolean voiceId) { }

    public synchronized void setMultiPathsNaviMode(boolean enable) {
        multiPathsNaviMode = enable;
    }

    public synchronized boolean isMultiPathsNaviMode() {
        return multiPathsNaviMode;
    }

    public void setTruckMultiPathsNaviMode(boolean enable) { }

    public void setEscortInfo(long progress) { }

    public void setCalRouteRestriction(int sourceType, boolean display, int groupId) { }

    public void setRequestGridCross(boolean enable) { }

    public void switchParallelRoad(int type) { }

    public void setExternalCloudControlConfig(String config) { }

    public void setExternalCloudControlEnable(boolean enable) { }

    public void setVehicleInfo(AMapCarInfo carInfo) { }

    public void setETARestriction(boolean restriction) { }

    public void setTravelInfo(AMapTravelInfo travelInfo) { }

    public void setSCTXPassangerAdiu(String adiu) { }

    public void setCPOrderId(String id) { }

    public void setCPProduct(String product) { }

    public void setLabelId(String id) { }

    public void setTrafficSignalEnable(boolean enable) { }

    public void setTTSCameraIsOpen(boolean open) { }

    public void setTTSTrafficRadioIsOpen(boolean open) { }

    public void setOnlineCarHailingXML(String xml) { }

    public void setOnlineCarHailingType(int type) { }

    public void setTMCEnable(boolean enable) { }

    public void setExtraInfoDataForTBT(String info) { }

    public void setShareBizScene(boolean enable) { }

    public String getPushDataNaviVersion() {
        return VERSION;
    }

    public String getRouteVersion() {
        return VERSION;
    }

    public String getRouteSdkVersion() {
        return VERSION;
    }

    //</editor-fold>
}
