/*
 * The core calls these methods with its own structures, and each is turned into a public model and
 * sent as a Message to the engine's current NaviHandler. The message's what selects the callback,
 * arg1 carries a small number and obj the model. The paused flag, set by pause and resume,
 * suppresses only location, guidance info and text messages. Arrival, junction, lane, camera and
 * the other messages still go out. lastLocation keeps updating while paused, so getLastLocation
 * stays current.
 */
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
public final class GuideDispatcher {
    private final NaviEngine engine;
    private volatile boolean paused;
    /**
     * volatile, because core callbacks write it and other threads read it through getLastLocation.
     */
    private volatile AMapNaviLocation lastLocation;

    public GuideDispatcher(NaviEngine engine) {
        this.engine = engine;
    }

    private void post(int what, int arg1, Object obj) {
        // The handler is read on every post; while the engine has none, the message is dropped.
        NaviHandler handler = engine.naviHandler;
        if (handler != null) {
            // arg2 is always 0; receivers read only what, arg1 and obj.
            handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    /** The last position of the car; also kept as the SDK's current position. */
    public void updateLocation(LocInfo loc) {
        AMapNaviLocation location = new AMapNaviLocation(new NaviLatLng(loc.lat, loc.lon), loc.course, loc.speed);
        // Both stores happen even while paused, so the position is never stale after resume.
        lastLocation = location;
        NaviLocationHolder.setLastLocation(location);
        if (!paused) {
            post(NaviHandler.LOCATION, 0, location);
        }
    }

    public AMapNaviLocation getLastLocation() {
        return lastLocation;
    }

    public void updateNaviInfo(NaviInfo[] infos, NaviTravelDistanceInfo distanceInfo, ExitDirectionInfo exitInfo) {
        // Nothing is sent for an empty array or while paused; only the first entry becomes the
        // public NaviInfo.
        if (infos == null || infos.length == 0 || paused) {
            return;
        }
        NaviInfo info = infos[0];
        post(NaviHandler.NAVI_INFO, 0, new com.amap.api.navi.model.NaviInfo(info.curRoadName, info.nextRoadName,
                info.segRemainDist, info.routeRemainDist, info.routeRemainTime));
    }

    public void updateNaviInfoEvent(NaviInfoEvent event) {
        // Wrapped as a one-element array, so the same pause and conversion rules apply.
        updateNaviInfo(new NaviInfo[]{event.naviInfo}, null, null);
    }

    /** Forced custom texts (priority 1) are play type 4, all others 1. */
    public void playSound(SoundInfo sound) {
        if (!paused && sound.text != null) {
            // For example, a text with priority 1 posts with arg1 4, and priority 2 posts with
            // arg1 1; a null text posts nothing.
            post(NaviHandler.NAVI_TEXT, sound.priority == 1 ? 4 : 1, sound.text);
        }
    }

    /** The core stopped at the destination. */
    public void arrive(int arrivedWayPoints) {
        // arg1 is 1 when the engine's navigation state is 2 and 0 otherwise; the count of arrived
        // waypoints is not sent.
        post(NaviHandler.ARRIVE, engine.getNaviState() == 2 ? 1 : 0, null);
    }

    public void passWayPoint(int viaIndex) {
        // passWayPoint and arriveWayPoint post the same message, with the waypoint index in arg1.
        post(NaviHandler.ARRIVED_WAY_POINT, viaIndex, null);
    }

    public void arriveWayPoint(int viaIndex) {
        post(NaviHandler.ARRIVED_WAY_POINT, viaIndex, null);
    }

    public void recalculate(int reason) {
        post(NaviHandler.RECALCULATE, reason, null);
    }

    /** Type 4 is a 3D model of the junction, the others an image. */
    public void showCross(CrossImageInfo cross) {
        // A type-4 image's buffer becomes an AMapModelCross, and every other type an AMapNaviCross
        // of the given size.
        if (cross.type == 4) {
            post(NaviHandler.SHOW_MODEL_CROSS, 0, new AMapModelCross(cross.dataBuf));
        } else {
            post(NaviHandler.SHOW_CROSS, 0, new AMapNaviCross(cross.width, cross.height, cross.dataBuf));
        }
    }

    public void hideCross(int type) {
        // Uses the same type split as showCross, so the right view is hidden.
        post(type == 4 ? NaviHandler.HIDE_MODEL_CROSS : NaviHandler.HIDE_CROSS, 0, null);
    }

    public void showLane(LaneInfo lane) {
        // Carries the core's background and front lane data unchanged.
        post(NaviHandler.SHOW_LANE, 0, new AMapLaneInfo(lane.backgroundLane, lane.frontLane));
    }

    public void hideLane() {
        post(NaviHandler.HIDE_LANE, 0, null);
    }

    public void updateCameras(NaviCameraInfo[] cameras) {
        // A null array posts an empty array, not nothing.
        AMapNaviCameraInfo[] infos = new AMapNaviCameraInfo[cameras == null ? 0 : cameras.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = camera(cameras[i]);
        }
        post(NaviHandler.CAMERA, 0, infos);
    }

    public void updateIntervalCamera(NaviCameraInfo start, NaviCameraInfo end, int status) {
        // obj is an Object[] of start, end and the boxed status; a missing camera stays null
        // inside it.
        post(NaviHandler.INTERVAL_CAMERA, 0, new Object[]{camera(start), camera(end), status});
    }

    private static AMapNaviCameraInfo camera(NaviCameraInfo c) {
        // Null in gives null out, so interval cameras may lack an end.
        return c == null ? null : new AMapNaviCameraInfo(c.type, c.speed, c.lat, c.lon, c.distance);
    }

    public void updateServiceAreas(NaviFacility[] facilities) {
        AMapServiceAreaInfo[] infos = new AMapServiceAreaInfo[facilities == null ? 0 : facilities.length];
        for (int i = 0; i < infos.length; i++) {
            // Each facility maps by name, type and remaining distance.
            infos[i] = new AMapServiceAreaInfo(facilities[i].name, facilities[i].type, facilities[i].remainDist);
        }
        post(NaviHandler.SERVICE_AREA, 0, infos);
    }

    public void updateTrafficStatus() {
        // Only a signal; the receiver fetches the traffic data itself.
        post(NaviHandler.TRAFFIC_STATUS, 0, null);
    }

    /** Strength 0 is a weak signal. */
    public void updateGpsSignal(int strength) {
        // obj is a Boolean, true only for strength 0.
        post(NaviHandler.GPS_WEAK, 0, strength == 0);
    }

    public void updateParallelRoads(LocParallelRoads roads) {
        // Carries the elevated-road and parallel-road flags unchanged.
        post(NaviHandler.PARALLEL_ROAD, 0, new AMapNaviParallelRoadStatus(roads.elevatedRoadStatusFlag, roads.parallelRoadStatusFlag));
    }

    public void updateAimlessStat(CruiseTimeAndDistInfo info) {
        // Cruise drive time and distance, unchanged.
        post(NaviHandler.AIMLESS_STAT, 0, new AimLessModeStat(info.driveTime, info.driveDist));
    }

    public void updateAimlessCongestion(CruiseCongestionInfo info) {
        // Cruise congestion: road name, status, length and time, unchanged.
        post(NaviHandler.AIMLESS_CONGESTION, 0, new AimLessModeCongestionInfo(info.roadName, info.status, info.length, info.time));
    }

    public void updateTrafficFacilities(CruiseFacilityInfo[] facilities) {
        // Traffic facilities and electronic cameras share one conversion and differ only in the
        // message sent.
        post(NaviHandler.TRAFFIC_FACILITY, 0, facilities(facilities));
    }

    public void updateElecCameras(CruiseFacilityInfo[] cameras) {
        post(NaviHandler.ELEC_CAMERA, 0, facilities(cameras));
    }

    private static AMapNaviTrafficFacilityInfo[] facilities(CruiseFacilityInfo[] in) {
        // A null array gives an empty one.
        AMapNaviTrafficFacilityInfo[] out = new AMapNaviTrafficFacilityInfo[in == null ? 0 : in.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = new AMapNaviTrafficFacilityInfo(in[i].type, in[i].lat, in[i].lon, in[i].distance, in[i].limitSpeed);
        }
        return out;
    }

    public void playRing(int ringType) {
        // The ring type travels in arg1.
        post(NaviHandler.PLAY_RING, ringType, null);
    }

    /** A suggestion to change to another path becomes a route notice. */
    public void suggestChangePath(long startTime, long endTime, int type, String message) {
        // Only the type and message reach the notice; the other fields are fixed, with true and
        // zeros or nulls.
        post(NaviHandler.ROUTE_NOTIFY, 0, new AMapNaviRouteNotifyData(type, true, 0, 0, 0, null, message, null));
    }

    public static void logServerError(ServerErrorInfo error) {
        // Static and independent of the engine: the error is only logged, never posted.
        NaviLogger.logWithTag("serverError", error.errorCode + ":" + error.errorMessage);
    }

    public void pause() {
        // Takes effect on the next location, info or text call.
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void clearLocation() {
        // getLastLocation returns null until the next updateLocation; NaviLocationHolder keeps its
        // value.
        lastLocation = null;
    }

    public void updateManeuver(ManeuverInfo maneuver, boolean show) {
    }

    public void updateCongestion(CoreNaviCongestionInfo congestion) {
    }

    public void updateDriveComfort(PosSignalDriveComfort comfort) {
    }

    public void updateDriveEvent(PosSignalDriveEvent event) {
    }

    public void updateDriveIntercept(String interceptResponse) {
    }

    public void updateSpeedLimitSection(int speedLimitSection) {
    }
}
