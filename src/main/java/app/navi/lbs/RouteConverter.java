/*
 * Keeps the converted routes of the current calculation in a concurrent map keyed by route id,
 * plus a volatile current path, and posts outcomes to the engine's handler. The core drives it:
 * onRouteStatus reloads every route and posts ROUTE_SUCCESS, onRouteFlag and setPathGroup move the
 * current route, setBackupRoutes prunes the map, and onRouteNotify forwards notices unless pause
 * has been called. Conversion flattens a core route into one guide and one traffic entry per leg,
 * sharing the route's time out in proportion to leg length.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.NaviEngine;
import com.amap.api.col.navi.NaviHandler;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The route store: converts the core's routes into paths under ids from 12 (the ids
 * NaviEngine.selectRoute counts from), keeps the current one, and posts the outcome of a
 * calculation. While paused, route notices are held back.
 */
public final class RouteConverter {
    /**
     * Ids are FIRST_ROUTE_ID + index, so the core's index 0 is id 12 and index 2 is id 14.
     */
    public static final int FIRST_ROUTE_ID = 12;
    private final NaviEngine engine;
    /**
     * A concurrent map, so removeIf and readers can run alongside writes without a
     * ConcurrentModificationException.
     */
    private final Map<Integer, NaviPath> routes = new ConcurrentHashMap<>();
    private volatile NaviPath current;
    private volatile boolean paused;

    public RouteConverter(Context context, NaviEngine engine) {
        this.engine = engine;
    }

    public Map<Integer, NaviPath> getRoutes() {
        return routes;
    }

    public NaviPath getCurrent() {
        return current;
    }

    public List<AMapNaviGuide> getGuideList() {
        NaviPath path = current;
        return path == null ? null : path.amapNaviPath.getNaviGuideList();
    }

    /** The core has routeCount routes of the travel type ready: they replace the stored ones. */
    public void onRouteStatus(int routeType, int routeCount, int calcType) {
        // Cleared first, so routes from an earlier calculation never mix with the new ones.
        routes.clear();
        int[] ids = new int[routeCount];
        for (int i = 0; i < routeCount; i++) {
            load(routeType, i);
            // The id is listed even when load kept no path for that index, so the result's ids can
            // name routes that are absent from the map.
            ids[i] = FIRST_ROUTE_ID + i;
        }
        // Current is the first route, or null when index 0 didn't load or routeCount is 0.
        current = routes.get(FIRST_ROUTE_ID);
        AMapCalcRouteResult result = new AMapCalcRouteResult(0);
        result.setCalcRouteType(SdkUtils.convertCalcRouteType(calcType));
        result.setRouteid(ids);
        NaviHandler handler = engine.naviHandler;
        // Without a handler the result is dropped, but the routes stay stored.
        if (handler != null) {
            handler.obtainMessage(NaviHandler.ROUTE_SUCCESS, result).sendToTarget();
        }
    }

    private void load(int routeType, int index) {
        NaviPath path = new NaviPath();
        // Type 1 reads a drive route from the engine, and any other type reads a travel route.
        // Both kinds go through the same conversion.
        if (routeType == 1) {
            Route route = engine.getRoute(index);
            if (route != null) {
                convertDriveRoute(route, path, index);
            }
        } else {
            TravelRoute route = engine.getTravelRoute(index);
            if (route != null) {
                convertTravelRoute(route, path);
            }
        }
        // A path is stored only when conversion filled it, so a null route from the engine leaves
        // that id out of the map.
        if (path.amapNaviPath != null) {
            routes.put(FIRST_ROUTE_ID + index, path);
        }
    }

    /** A failed calculation goes out as the engine's error (messages 29 and 41). */
    public void onCalcRouteInfo(CalcRouteInfo info) {
        // The core's state becomes the result's code, and the error code appears only in the
        // detail text: errorCode 7 gives "engine error 7".
        AMapCalcRouteResult result = new AMapCalcRouteResult(info.state);
        result.setCalcRouteType(SdkUtils.convertCalcRouteType(info.type));
        result.setErrorDescription(info.stateText);
        result.setErrorDetail("engine error " + info.errorCode);
        engine.callbackError(result);
    }

    /** The core switched to route index. */
    public void onRouteFlag(int index, boolean selected) {
        // Deselecting, or naming an index that isn't stored, leaves current as it was.
        NaviPath path = routes.get(FIRST_ROUTE_ID + index);
        if (selected && path != null) {
            current = path;
        }
    }

    /** The core updated route index of a multiple-routes calculation. */
    public void setMultiRouteFlag(int index, boolean isMulti) {
        NaviPath path = current;
        if (isMulti && path != null) {
            // Reloads that index using the current route's type, replacing whatever path was
            // stored at that id.
            load(path.amapNaviPath.getRouteType(), index);
        }
    }

    /** Besides the current route, only the backup routes the core names stay. */
    public void setBackupRoutes(long[] pathIds) {
        // The current path always survives, even if its id isn't listed. Example: with stored path
        // ids 5, 6 and 7, current 5 and pathIds {7}, only 6 is removed. A null pathIds throws as
        // soon as a non-current path is checked.
        routes.values().removeIf(path -> path != current && !contains(pathIds, path.amapNaviPath.getPathid()));
    }

    private static boolean contains(long[] ids, long id) {
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    public void setPathGroup(AMapNaviPathGroup group) {
        // Stores the group's paths as they come, with ids from 12 and no conversion. The first
        // becomes current, which is null for an empty group.
        routes.clear();
        for (int i = 0; i < group.getPathCount(); i++) {
            NaviPath path = new NaviPath();
            path.amapNaviPath = group.getPath(i);
            routes.put(FIRST_ROUTE_ID + i, path);
        }
        current = routes.get(FIRST_ROUTE_ID);
    }

    public void onRouteNotify(RouteNotifyData data) {
        NaviHandler handler = engine.naviHandler;
        // Notices that arrive while paused are dropped, not queued; resume only lets later ones
        // through.
        if (!paused && handler != null) {
            handler.obtainMessage(NaviHandler.ROUTE_NOTIFY, new AMapNaviRouteNotifyData(data.notifyType, data.success, data.distance,
                    data.latitude, data.longitude, data.roadName, data.reason, data.subTitle)).sendToTarget();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void clearRoutes() {
        routes.clear();
        // Current is cleared together with the map, so getGuideList returns null afterwards.
        current = null;
    }

    public void release() {
        clearRoutes();
    }

    public static void convertDriveRoute(Route route, NaviPath path, int index) {
        convert(route, path);
    }

    /**
     * A TravelRoute is passed as a Route, so both kinds share one conversion.
     */
    public static void convertTravelRoute(TravelRoute route, NaviPath path) {
        convert(route, path);
    }

    /** One guide and one traffic stretch (status unknown) per leg; the leg's time is its share. */
    private static void convert(Route route, NaviPath path) {
        int[] legs = route.getLegLengths();
        int length = route.getLength();
        List<AMapNaviGuide> guides = new ArrayList<>();
        List<AMapTrafficStatus> traffic = new ArrayList<>();
        for (int i = 0; i < legs.length; i++) {
            // Leg i takes point name i + 1, so name 0 never labels a guide. A null name becomes
            // empty.
            String name = route.getPointNames()[i + 1];
            // The product is computed in long so that time × leg can't overflow an int. Example:
            // time 600, length 3000 and legs of 1000 and 2000 give 200 and 400. A zero-length
            // route gives 0 for every leg.
            int time = length == 0 ? 0 : (int) ((long) route.getTime() * legs[i] / length);
            guides.add(new AMapNaviGuide(name != null ? name : "", legs[i], time));
            // Each leg gets one traffic entry with status 0 covering its whole length.
            traffic.add(new AMapTrafficStatus(0, legs[i]));
        }
        // The points are copied into a new list, so later changes to the core route's list don't
        // reach the path.
        path.amapNaviPath = new AMapNaviPath(route.getRouteType(), length, route.getTime(),
                new ArrayList<NaviLatLng>(route.getPoints()), guides, traffic, route.getPathId());
    }
}
