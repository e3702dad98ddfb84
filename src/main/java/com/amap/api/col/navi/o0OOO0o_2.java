package com.amap.api.col.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.CoreNaviCongestionInfo;
import com.autonavi.ae.guide.CrossImageInfo;
import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.CruiseFacilityInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.ExitDirectionInfo;
import com.autonavi.ae.guide.LaneInfo;
import com.autonavi.ae.guide.ManeuverInfo;
import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.guide.NaviFacility;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.NaviInfoEvent;
import com.autonavi.ae.guide.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.ae.pos.PosSignalDriveComfort;
import com.autonavi.ae.pos.PosSignalDriveEvent;

import app.navi.lbs.NaviLocationHolder;
import app.navi.lbs.NaviLogger;

/**
 * The guidance dispatcher: turns the core's guidance structures into the public models and posts
 * them to the engine's NaviHandler. While paused, positions, guidance and texts are held back.
 * Core events the public listeners have no callback for (maneuver icon, TMC congestion, drive
 * events and comfort, intercept responses, speed-limit sections) end here.
 */
public final class o0OOO0o_2 {
    private final NaviEngine engine;
    private volatile boolean paused;
    private volatile AMapNaviLocation lastLocation;

    public o0OOO0o_2(NaviEngine engine) {
        this.engine = engine;
    }

    private void post(int what, int arg1, Object obj) {
        NaviHandler handler = engine.naviHandler;
        if (handler != null) {
            handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    /** The last position of the car; also kept as the SDK's current position. */
    public void OooOOOo(LocInfo loc) {
        AMapNaviLocation location = new AMapNaviLocation(new NaviLatLng(loc.lat, loc.lon), loc.course, loc.speed);
        lastLocation = location;
        NaviLocationHolder.setLastLocation(location);
        if (!paused) {
            post(NaviHandler.LOCATION, 0, location);
        }
    }

    public AMapNaviLocation Oooo000() {
        return lastLocation;
    }

    public void OooOo(NaviInfo[] infos, NaviTravelDistanceInfo distanceInfo, ExitDirectionInfo exitInfo) {
        if (infos == null || infos.length == 0 || paused) {
            return;
        }
        NaviInfo info = infos[0];
        post(NaviHandler.NAVI_INFO, 0, new com.amap.api.navi.model.NaviInfo(info.curRoadName, info.nextRoadName,
                info.segRemainDist, info.routeRemainDist, info.routeRemainTime));
    }

    public void OooOOO0(NaviInfoEvent event) {
        OooOo(new NaviInfo[]{event.naviInfo}, null, null);
    }

    /** Forced custom texts (priority 1) are play type 4, all others 1. */
    public void OooOOOO(SoundInfo sound) {
        if (!paused && sound.text != null) {
            post(NaviHandler.NAVI_TEXT, sound.priority == 1 ? 4 : 1, sound.text);
        }
    }

    /** The core stopped at the destination. */
    public void OooOoo0(int arrivedWayPoints) {
        post(NaviHandler.ARRIVE, engine.getNaviState() == 2 ? 1 : 0, null);
    }

    public void OooOooo(int viaIndex) {
        post(NaviHandler.ARRIVED_WAY_POINT, viaIndex, null);
    }

    public void Oooo00O(int viaIndex) {
        post(NaviHandler.ARRIVED_WAY_POINT, viaIndex, null);
    }

    public void Oooo0(int reason) {
        post(NaviHandler.RECALCULATE, reason, null);
    }

    /** Type 4 is a 3D model of the junction, the others an image. */
    public void OooO0oO(CrossImageInfo cross) {
        if (cross.type == 4) {
            post(NaviHandler.SHOW_MODEL_CROSS, 0, new AMapModelCross(cross.dataBuf));
        } else {
            post(NaviHandler.SHOW_CROSS, 0, new AMapNaviCross(cross.width, cross.height, cross.dataBuf));
        }
    }

    public void OooO0Oo(int type) {
        post(type == 4 ? NaviHandler.HIDE_MODEL_CROSS : NaviHandler.HIDE_CROSS, 0, null);
    }

    public void OooOO0(LaneInfo lane) {
        post(NaviHandler.SHOW_LANE, 0, new AMapLaneInfo(lane.backgroundLane, lane.frontLane));
    }

    public void OooO0OO() {
        post(NaviHandler.HIDE_LANE, 0, null);
    }

    public void OooOo0O(NaviCameraInfo[] cameras) {
        AMapNaviCameraInfo[] infos = new AMapNaviCameraInfo[cameras == null ? 0 : cameras.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = camera(cameras[i]);
        }
        post(NaviHandler.CAMERA, 0, infos);
    }

    public void OooOO0o(NaviCameraInfo start, NaviCameraInfo end, int status) {
        post(NaviHandler.INTERVAL_CAMERA, 0, new Object[]{camera(start), camera(end), status});
    }

    private static AMapNaviCameraInfo camera(NaviCameraInfo c) {
        return c == null ? null : new AMapNaviCameraInfo(c.type, c.speed, c.lat, c.lon, c.distance);
    }

    public void OooOo0o(NaviFacility[] facilities) {
        AMapServiceAreaInfo[] infos = new AMapServiceAreaInfo[facilities == null ? 0 : facilities.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new AMapServiceAreaInfo(facilities[i].name, facilities[i].type, facilities[i].remainDist);
        }
        post(NaviHandler.SERVICE_AREA, 0, infos);
    }

    public void OooOoOO() {
        post(NaviHandler.TRAFFIC_STATUS, 0, null);
    }

    /** Strength 0 is a weak signal. */
    public void Oooo0OO(int strength) {
        post(NaviHandler.GPS_WEAK, 0, strength == 0);
    }

    public void OooOOo0(LocParallelRoads roads) {
        post(NaviHandler.PARALLEL_ROAD, 0, new AMapNaviParallelRoadStatus(roads.elevatedRoadStatusFlag, roads.parallelRoadStatusFlag));
    }

    public void OooO(CruiseTimeAndDistInfo info) {
        post(NaviHandler.AIMLESS_STAT, 0, new AimLessModeStat(info.driveTime, info.driveDist));
    }

    public void OooO0oo(CruiseCongestionInfo info) {
        post(NaviHandler.AIMLESS_CONGESTION, 0, new AimLessModeCongestionInfo(info.roadName, info.status, info.length, info.time));
    }

    public void OooOo0(CruiseFacilityInfo[] facilities) {
        post(NaviHandler.TRAFFIC_FACILITY, 0, facilities(facilities));
    }

    public void OooOoo(CruiseFacilityInfo[] cameras) {
        post(NaviHandler.ELEC_CAMERA, 0, facilities(cameras));
    }

    private static AMapNaviTrafficFacilityInfo[] facilities(CruiseFacilityInfo[] in) {
        AMapNaviTrafficFacilityInfo[] out = new AMapNaviTrafficFacilityInfo[in == null ? 0 : in.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = new AMapNaviTrafficFacilityInfo(in[i].type, in[i].lat, in[i].lon, in[i].distance, in[i].limitSpeed);
        }
        return out;
    }

    public void Oooo0o0(int ringType) {
        post(NaviHandler.PLAY_RING, ringType, null);
    }

    /** A suggestion to change to another path becomes a route notice. */
    public void OooO0o0(long startTime, long endTime, int type, String message) {
        post(NaviHandler.ROUTE_NOTIFY, 0, new AMapNaviRouteNotifyData(type, true, 0, 0, 0, null, message, null));
    }

    public static void OooOOO(ServerErrorInfo error) {
        NaviLogger.logWithTag("serverError", error.errorCode + ":" + error.errorMessage);
    }

    public void OooOooO() {
        paused = true;
    }

    public void Oooo00o() {
        paused = false;
    }

    public void Oooo0O0() {
        lastLocation = null;
    }

    public void OooOO0O(ManeuverInfo maneuver, boolean show) {
    }

    public void OooO0o(CoreNaviCongestionInfo congestion) {
    }

    public void OooOOo(PosSignalDriveComfort comfort) {
    }

    public void OooOOoo(PosSignalDriveEvent event) {
    }

    public void OooOo00(String interceptResponse) {
    }

    public void Oooo0o(int speedLimitSection) {
    }
}
