/*
 * Delivers navigation events to registered listeners on the main thread. Producers post Messages
 * in which what picks the event, arg1 carries a small int and obj the payload. handleMessage first
 * gives every message to every AMapNaviListener through toNaviListener, then hands the
 * aimless-mode and parallel-road codes again to their own listener lists. The handler is a lazily
 * made singleton; destroy empties it and lets the next getInstance start afresh, so listeners must
 * be added again after it.
 */
package com.amap.api.col.navi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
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
import com.amap.api.navi.model.NaviInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The main-thread handler that turns the engine's messages into listener calls. The engine posts
 * 32 (init ok), 34 (init failed), 26 (started, obj the type), 38 (stopped), 29 (error code), 41
 * (error result) and 35 (GPS on or off); the guidance dispatcher and the route converter post the
 * codes below.
 */
public final class NaviHandler extends Handler {
    /**
     * Codes 1 to 25 all sit below the engine's codes (26 and up), so both sets share one what
     * space without clashing.
     */
    public static final int ROUTE_SUCCESS = 1;
    public static final int LOCATION = 2;
    public static final int NAVI_INFO = 3;
    /** arg1 the play type, obj the text. */
    public static final int NAVI_TEXT = 4;
    /** arg1 1 when the navigation was emulated. */
    public static final int ARRIVE = 5;
    public static final int ARRIVED_WAY_POINT = 6;
    /** arg1 the reason: 1 off the route, else traffic. */
    public static final int RECALCULATE = 7;
    public static final int SHOW_CROSS = 8;
    public static final int HIDE_CROSS = 9;
    public static final int SHOW_MODEL_CROSS = 10;
    public static final int HIDE_MODEL_CROSS = 11;
    public static final int SHOW_LANE = 12;
    public static final int HIDE_LANE = 13;
    public static final int CAMERA = 14;
    /** obj {start camera, end camera, status}. */
    public static final int INTERVAL_CAMERA = 15;
    public static final int SERVICE_AREA = 16;
    public static final int TRAFFIC_STATUS = 17;
    public static final int GPS_WEAK = 18;
    public static final int PARALLEL_ROAD = 19;
    public static final int AIMLESS_STAT = 20;
    public static final int AIMLESS_CONGESTION = 21;
    public static final int TRAFFIC_FACILITY = 22;
    public static final int ELEC_CAMERA = 23;
    public static final int PLAY_RING = 24;
    public static final int ROUTE_NOTIFY = 25;

    /**
     * Guarded by the class lock, which both getInstance (static synchronized) and destroy hold.
     */
    private static NaviHandler instance;
    /**
     * Copy-on-write lists: handleMessage iterates a snapshot, so a listener may add or remove
     * listeners from inside its callback without a ConcurrentModificationException, and
     * registration from other threads needs no lock.
     */
    private final List<AMapNaviListener> naviListeners = new CopyOnWriteArrayList<>();
    private final List<AimlessModeListener> aimlessListeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();

    private NaviHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized NaviHandler getInstance() {
        if (instance == null) {
            instance = new NaviHandler();
        }
        return instance;
    }

    /** Drops pending messages and listeners; getInstance then makes a new handler. */
    public void destroy() {
        // Removes every pending message of this handler (null matches all), so nothing queued
        // before destroy reaches listeners after it.
        removeCallbacksAndMessages(null);
        naviListeners.clear();
        aimlessListeners.clear();
        parallelRoadListeners.clear();
        // Clears the singleton only if it is still this handler, so destroying an old handler
        // cannot drop a newer one.
        synchronized (NaviHandler.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void addNaviListener(AMapNaviListener listener) {
        // Null and duplicates are ignored, so each listener gets each event once. Removing an
        // absent listener does nothing.
        if (listener != null && !naviListeners.contains(listener)) {
            naviListeners.add(listener);
        }
    }

    public void removeNaviListener(AMapNaviListener listener) {
        naviListeners.remove(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        if (listener != null && !aimlessListeners.contains(listener)) {
            aimlessListeners.add(listener);
        }
    }

    public void removeAimlessModeListener(AimlessModeListener listener) {
        aimlessListeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        for (AMapNaviListener l : naviListeners) {
            // Each navi listener runs inside its own try, so a listener that throws (or a bad cast
            // of obj) is reported and the others still get the message.
            try {
                toNaviListener(l, msg.what, msg.arg1, obj);
            } catch (Throwable th) {
                app.navi.lbs.ErrorReporter.report(th, "NaviHandler", "message " + msg.what);
            }
        }
        // These four codes also reach the AimlessModeListeners. Navi listeners already got
        // AIMLESS_STAT, AIMLESS_CONGESTION and TRAFFIC_FACILITY above; ELEC_CAMERA has no case in
        // toNaviListener and reaches only these.
        if (msg.what == AIMLESS_STAT || msg.what == AIMLESS_CONGESTION || msg.what == TRAFFIC_FACILITY || msg.what == ELEC_CAMERA) {
            for (AimlessModeListener l : aimlessListeners) {
                if (msg.what == AIMLESS_STAT) {
                    l.updateAimlessModeStatistics((AimLessModeStat) obj);
                } else if (msg.what == AIMLESS_CONGESTION) {
                    l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) obj);
                } else if (msg.what == TRAFFIC_FACILITY) {
                    l.onUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) obj);
                } else {
                    l.onUpdateAimlessModeElecCameraInfo((AMapNaviTrafficFacilityInfo[]) obj);
                }
            }
        } else if (msg.what == PARALLEL_ROAD) {
            for (ParallelRoadListener l : parallelRoadListeners) {
                l.notifyParallelRoad((AMapNaviParallelRoadStatus) obj);
            }
        }
    }

    /**
     * Maps one message to AMapNaviListener calls. obj must be of the type its case casts to, or
     * the cast throws and handleMessage reports it. Codes without a case fall to default and do
     * nothing.
     */
    private static void toNaviListener(AMapNaviListener l, int what, int arg1, Object obj) {
        switch (what) {
            case 32:
                l.onInitNaviSuccess();
                break;
            case 34:
                l.onInitNaviFailure();
                break;
            case 26:
                l.onStartNavi((Integer) obj);
                break;
            case 29:
                l.onCalculateRouteFailure((Integer) obj);
                break;
            case 41:
                l.onCalculateRouteFailure((AMapCalcRouteResult) obj);
                break;
            case 35:
                l.onGpsOpenStatus((Boolean) obj);
                break;
            // Both overloads fire for each listener: the id form first, with the id taken from the
            // result, then the result form.
            case ROUTE_SUCCESS:
                l.onCalculateRouteSuccess(((AMapCalcRouteResult) obj).getRouteid());
                l.onCalculateRouteSuccess((AMapCalcRouteResult) obj);
                break;
            case LOCATION:
                l.onLocationChange((AMapNaviLocation) obj);
                break;
            case NAVI_INFO:
                l.onNaviInfoUpdate((NaviInfo) obj);
                break;
            // Both overloads again: first the play type from arg1 with the text, then the text
            // alone.
            case NAVI_TEXT:
                l.onGetNavigationText(arg1, (String) obj);
                l.onGetNavigationText((String) obj);
                break;
            // Example: arg1 1 gives onArriveDestination and then onEndEmulatorNavi; arg1 0 gives
            // only onArriveDestination.
            case ARRIVE:
                l.onArriveDestination();
                if (arg1 == 1) {
                    l.onEndEmulatorNavi();
                }
                break;
            case ARRIVED_WAY_POINT:
                l.onArrivedWayPoint(arg1);
                break;
            // Any arg1 other than 1, including 0, counts as a recalculation for traffic.
            case RECALCULATE:
                if (arg1 == 1) {
                    l.onReCalculateRouteForYaw();
                } else {
                    l.onReCalculateRouteForTrafficJam();
                }
                break;
            case SHOW_CROSS:
                l.showCross((AMapNaviCross) obj);
                break;
            case HIDE_CROSS:
                l.hideCross();
                break;
            case SHOW_MODEL_CROSS:
                l.showModeCross((AMapModelCross) obj);
                break;
            case HIDE_MODEL_CROSS:
                l.hideModeCross();
                break;
            // One lane message is offered in both forms: first a one-element array with the lane's
            // backgroundLane and frontLane, then the lane itself.
            case SHOW_LANE: {
                AMapLaneInfo lane = (AMapLaneInfo) obj;
                l.showLaneInfo(new AMapLaneInfo[]{lane}, lane.backgroundLane, lane.frontLane);
                l.showLaneInfo(lane);
                break;
            }
            case HIDE_LANE:
                l.hideLaneInfo();
                break;
            case CAMERA:
                l.updateCameraInfo((AMapNaviCameraInfo[]) obj);
                break;
            case INTERVAL_CAMERA: {
                // An array shorter than three elements throws here, and handleMessage reports it.
                Object[] cameras = (Object[]) obj;
                l.updateIntervalCameraInfo((AMapNaviCameraInfo) cameras[0], (AMapNaviCameraInfo) cameras[1], (Integer) cameras[2]);
                break;
            }
            case SERVICE_AREA:
                l.onServiceAreaUpdate((AMapServiceAreaInfo[]) obj);
                break;
            case TRAFFIC_STATUS:
                l.onTrafficStatusUpdate();
                break;
            case GPS_WEAK:
                l.onGpsSignalWeak((Boolean) obj);
                break;
            case PARALLEL_ROAD:
                l.notifyParallelRoad(((AMapNaviParallelRoadStatus) obj).getmParallelRoadStatusFlag());
                break;
            case AIMLESS_STAT:
                l.updateAimlessModeStatistics((AimLessModeStat) obj);
                break;
            case AIMLESS_CONGESTION:
                l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) obj);
                break;
            // This capitalised method is the navi listener's own callback, separate from the
            // aimless listener's onUpdateTrafficFacility in handleMessage.
            case TRAFFIC_FACILITY:
                l.OnUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) obj);
                break;
            case PLAY_RING:
                l.onPlayRing(arg1);
                break;
            case ROUTE_NOTIFY:
                l.onNaviRouteNotify((AMapNaviRouteNotifyData) obj);
                break;
            default:
                break;
        }
    }
}
