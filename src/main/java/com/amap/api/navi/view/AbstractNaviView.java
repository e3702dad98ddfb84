/*
 * Hosts a MapView that fills the frame and ties it to navigation. init builds the map, registers
 * the view for map-loaded, camera and touch events, and subscribes a listener to AMapNavi whose
 * start and arrival events feed onNaviStart and onArrivedEnd. The host must call init once, then
 * forward onCreate, onResume, onPause and onDestroy, which pass through to the MapView. onDestroy
 * also drops pending relock messages and the AMapNavi subscription. Lane info is cached here, and
 * its widget's visibility follows both the cached lanes and currentShowMode, while layout, camera
 * and widget work is left to the abstract methods.
 */
package com.amap.api.navi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navi.lbs.ErrorReporter;

/**
 * The navigation map view's base: a map under the navigation state, which follows AMapNavi (start
 * and arrival). Show modes: 1 follows the car (locked), 2 shows the whole route, 3 lets the user
 * move the map; with auto-lock on, message 0 of the event handler locks the map again. Subclasses
 * draw the route and the guidance widgets and tell the view listeners.
 */
public abstract class AbstractNaviView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, AMap.OnPolylineClickListener {
    /** The tag that caught failures are reported with. */
    public static final String CLASS_NAME = "AMapNaviView";

    public Context mContext;
    /** The activity the view shows in, when it was made with one. */
    public Activity mActivity;
    public MapView mapView;
    public AMap aMap;
    public AMapNavi mAMapNavi;
    public EventHandler mEventHandler;
    public AMapNaviViewOptions mAMapNaviViewOptions = new AMapNaviViewOptions();
    /**
     * Copy-on-write, so checkDayAndNight iterates over a snapshot, and a listener may add or
     * remove listeners from inside onMapTypeChanged without a ConcurrentModificationException.
     */
    public final List<AMapNaviViewListener> viewListenerList = new CopyOnWriteArrayList<>();
    /**
     * Starts at 1, car-locked; updateDriveWayVisibility reads this value and hides the lanes while
     * it is 2.
     */
    public int currentShowMode = 1;
    /** The map's orientation mode, 0 or 1 (setNaviMode). */
    public int currentNaviMode = 0;
    /**
     * Set to false by onNaviStart and to true by onArrivedEnd, both driven by naviFollower.
     */
    public boolean isArrivedEnd = false;
    /** Set when the app lays out its own widgets around the view (AMapNaviView). */
    public boolean isCustomViewModel = false;
    public boolean isDayMode = true;
    public boolean isLandscape = false;
    /** Where the car is kept when locked, as fractions of the view's width and height. */
    public float mAnchorX = 0.5f;
    /**
     * Example: mAnchorY 0.7 in a view 1000 pixels tall keeps the car 700 pixels from the top.
     */
    public float mAnchorY = 0.5f;
    /** The zoom and tilt last applied to the locked camera. */
    public int mLockZoom;
    public int mLockTilt;
    public AMap.OnMapTouchListener onMapTouchListener;
    public AMap.OnCameraChangeListener onCameraChangeListener;
    public AMap.OnMapLoadedListener onMapLoadedListener;
    public AMap.OnMarkerClickListener onMarkerClickListener;
    public AMap.OnPolylineClickListener onPolylineClickListener;
    public DriveWayView driveWayView;
    public NextTurnTipView nextTurnTipView;
    /**
     * The last lanes from showLaneInfo; null after hideLaneInfo, meaning there are no lanes to
     * show.
     */
    private AMapLaneInfo laneInfo;
    /**
     * -1 makes the first checkDayAndNight notify for any map type other than -1. With type 1, the
     * first call reports 1, and a second call with 1 stays silent.
     */
    private int reportedMapType = -1;
    /**
     * Registered with AMapNavi in init and removed in onDestroy. It forwards only navigation start
     * and arrival, to methods subclasses may override; every other event falls through to
     * SimpleNaviListener's empty methods.
     */
    private final SimpleNaviListener naviFollower = new SimpleNaviListener() {
        @Override
        public void onStartNavi(int type) {
            onNaviStart();
        }

        @Override
        public void onArriveDestination() {
            onArrivedEnd();
        }
    };

    /** Subclasses call init once their own fields are set. */
    public AbstractNaviView(Context context) {
        super(context);
        // mapView, aMap and mEventHandler stay null until init runs, so calling onCreate or
        // onDestroy before init throws NullPointerException.
        mContext = context;
    }

    /** Makes the map and registers with it and with AMapNavi. */
    public void init(Context context) {
        // A context that is not an Activity, such as the application context, leaves mActivity
        // null.
        mActivity = context instanceof Activity ? (Activity) context : null;
        // Created before the map and bound to the main looper, so relock messages run on the UI
        // thread whichever thread sends them.
        mEventHandler = new EventHandler(this);
        mapView = new MapView(context);
        // Added first, so any child added later draws above the map.
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aMap = mapView.getMap();
        // Only map-loaded, camera-change and touch are registered here; the marker and polyline
        // callbacks reach this view only if something else registers it for them.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        try {
            // If getInstance throws, the failure is reported and mAMapNavi stays null, which
            // onDestroy checks; naviFollower is then never registered.
            mAMapNavi = AMapNavi.getInstance(context.getApplicationContext());
            mAMapNavi.addAMapNaviListener(naviFollower);
        } catch (AMapException e) {
            ErrorReporter.report(e, CLASS_NAME, "init");
        }
    }

    public AMap getMap() {
        return aMap;
    }

    public AMapNaviViewOptions getViewOptions() {
        return mAMapNaviViewOptions;
    }

    public int getMapShowMode() {
        return currentShowMode;
    }

    public int getLockZoom() {
        return mLockZoom;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    /** Stops the relock timer and leaves AMapNavi and the map. */
    public void onDestroy() {
        // Removes a pending relock message before the map is destroyed, so EventHandler cannot
        // call updateMapShowMode on a dead view afterwards.
        mEventHandler.removeCallbacksAndMessages(null);
        if (mAMapNavi != null) {
            // Null when getInstance failed in init.
            mAMapNavi.removeAMapNaviListener(naviFollower);
        }
        mapView.onDestroy();
    }

    public void onNaviStart() {
        isArrivedEnd = false;
    }

    public void onArrivedEnd() {
        isArrivedEnd = true;
    }

    /** The core moves the camera over time: its animation tasks run until the move ends. */
    public void onCameraAnimationStart() {
        scheduleBeginAnimation();
    }

    public void onCameraAnimationEnd() {
        scheduleEndAnimation();
    }

    /** Leaves the car-locked state: the map stays where the user puts it. */
    public void enterUnlock() {
        // Mode 3 leaves the camera where the user moves it; relocking goes back through mode 1,
        // which message 0 of EventHandler requests.
        updateMapShowMode(3);
    }

    public void zoomIn() {
        // Animates the camera by one zoom level; mLockZoom is not changed.
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    public void setTrafficLine(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    public void setIsLandscapeScreen(boolean landscape) {
        isLandscape = landscape;
    }

    public void updateDayNightMode() {
        checkDayAndNight();
    }

    /** Tells the listeners when the map type differs from the one they heard last. */
    public void checkDayAndNight() {
        int mapType = aMap.getMapType();
        // Compares against the last reported type rather than the previous map type, so repeated
        // calls with an unchanged type notify nobody.
        if (mapType != reportedMapType) {
            reportedMapType = mapType;
            for (AMapNaviViewListener listener : viewListenerList) {
                listener.onMapTypeChanged(mapType);
            }
        }
    }

    /** The base view keeps no images, so a request by URL fails. */
    public void onRequest(AMapAppRequestParam param) {
        // A null param or callback is ignored; otherwise the requester is answered at once with a
        // failure instead of being left waiting.
        if (param != null && param.getCallback() != null) {
            param.getCallback().callFailed();
        }
    }

    /** Lanes at the next junction go to the drive way view. */
    public void showLaneInfo(AMapLaneInfo laneInfo) {
        // Cached before the widget check, so lanes that arrive before setLazyDriveWayView still
        // count towards its visibility later.
        this.laneInfo = laneInfo;
        if (driveWayView != null) {
            driveWayView.setLaneInfo(laneInfo);
        }
        updateDriveWayVisibility();
    }

    public void hideLaneInfo() {
        laneInfo = null;
        updateDriveWayVisibility();
    }

    /** The lanes show while there are lanes to show, except over the whole route (mode 2). */
    public void updateDriveWayVisibility() {
        if (driveWayView != null) {
            // Example: lanes present in mode 1 or 3 give VISIBLE, and mode 2 or no lanes give
            // GONE. The result depends on currentShowMode, so this must run again whenever the
            // mode changes.
            driveWayView.setVisibility(laneInfo != null && currentShowMode != 2 ? VISIBLE : GONE);
        }
    }

    public void setLazyDriveWayView(DriveWayView view) {
        // Visibility is refreshed at once from the cached lanes and the current mode.
        driveWayView = view;
        updateDriveWayVisibility();
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
        nextTurnTipView = view;
    }

    /** The widgets the subclass draws are laid out again for the new size. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A square view counts as portrait: 1920 by 1080 is landscape, while 1080 by 1080 and 1080
        // by 1920 are not.
        boolean landscape = width > height;
        // Set before the layout calls, so any of them that reads isLandscape sees the new
        // orientation.
        setIsLandscapeScreen(landscape);
        layoutTMC(landscape, width, height);
        layoutIntersectionView(landscape, width, height);
        // Passing false as the first flag lays out the speed and lane widgets as if no cross image
        // were shown.
        layoutSpeed(false, landscape, width, height);
        resetLaneInfoLocation(false, landscape, width, height);
    }

    /**
     * Callers in this class pass 1 for EventHandler's relock and 3 for enterUnlock.
     */
    public abstract void updateMapShowMode(int showMode);

    public abstract void scheduleBeginAnimation();

    public abstract void scheduleEndAnimation();

    public abstract void checkViewOptions();

    public abstract void changeLockCamera();

    public abstract void updateAutoChangeZoom();

    public abstract void setNaviMode(int mode);

    public abstract void setCustomizedLockCenter(double anchorX, double anchorY);

    public abstract void setMapViewPadding(Rect rect, int screenWidth, int screenHeight);

    public abstract boolean setCommonOverlayData(String data);

    public abstract boolean isInterceptorSignleClick(MotionEvent event);

    public abstract void layoutIntersectionView(boolean landscape, int width, int height);

    /** firstFlag: the cross image shows; secondFlag: landscape. */
    public abstract void layoutSpeed(boolean firstFlag, boolean secondFlag, int width, int height);

    public abstract void layoutTMC(boolean landscape, int width, int height);

    /** firstFlag: the cross image shows; secondFlag: landscape. */
    public abstract void resetLaneInfoLocation(boolean firstFlag, boolean secondFlag, int width, int height);

    public abstract void setCarOverlayVisible(boolean visible);

    public abstract void setRouteMarkerVisible(boolean marker1, boolean marker2, boolean marker3, boolean marker4, boolean marker5);

    public abstract void setShowDriveCongestion(boolean show);

    public abstract void setShowTrafficLightView(boolean show);

    public abstract void setTrafficLightsVisible(boolean visible);

    public abstract void setTMCRouteColor(int first, int second, int third, int fourth, int fifth, int sixth);

    public abstract void setTMCRouteLayout(int x, int y, int width, int height);

    public abstract void setNaviViewChangeListener(OnViewChangeListener listener);

    public abstract void setNaviSpeedView(TextView view);

    public abstract void setDirectionView(DirectionView view, boolean primary);

    public abstract void setOverviewButtonView(OverviewButtonView view, boolean primary);

    public abstract void setTrafficButtonView(TrafficButtonView view, boolean primary);

    public abstract void setTrafficProgressBar(TrafficProgressBar view, boolean primary);

    public abstract void setZoomButtonView(ZoomButtonView view, boolean aux);

    public abstract void setZoomInIntersectionView(ZoomInIntersectionView view, boolean primary);

    /** What the drawing core reports about its own widgets. */
    public interface OnViewChangeListener {
        void showOrHideCrossImage(boolean show);

        void speedViewShowOrHideIntervalSegment(boolean show, float value);
    }

    /** The view's delayed work on the main thread: message 0 locks the map on the car again. */
    public static final class EventHandler extends Handler {
        /**
         * A strong reference, so a queued message keeps the view reachable until it is handled or
         * removed, which onDestroy does.
         */
        private final AbstractNaviView view;

        EventHandler(AbstractNaviView view) {
            // Uses the main looper rather than the caller's, so a handler built off the UI thread
            // still delivers there.
            super(Looper.getMainLooper());
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            if (msg.what == 0) {
                // Returns the map to the car-locked mode.
                view.updateMapShowMode(1);
            }
        }
    }
}
