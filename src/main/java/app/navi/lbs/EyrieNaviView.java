/*
 * Connects an AMap navigation view to a native Eyrie view manager, which receives the car, route,
 * camera, arrow, lane, speed, cross and traffic-bar settings for the map. init creates the manager
 * and installs a render callback that posts pre-frame tasks to the event handler. It also pushes
 * default widget settings. onMapLoaded later applies options, attaches the view to the NaviSession
 * singleton and activates the manager with the native map controller, then runs checkViewOptions
 * to re-sync every setting from mAMapNaviViewOptions. Most setters are null-guarded pass-throughs
 * to the manager, and the active flag gates queued frame and animation work. Touches reach the
 * manager and a GestureDetector whose TapGestureListener handles eagle-map taps, clicks and long
 * presses, and onDestroy detaches before destroying the native side.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col.navi.CloudSwitches;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteArrowStyle;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.ae.maps.CoreTexture;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieViewManager;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;
import com.autonavi.base.ae.gmap.ResourceCallback;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class EyrieNaviView extends AbstractNaviView {
    /**
     * Read by touch handling and the tap listener. After construction only init and
     * setEagleMapMode write it, and setEagleMapMode does so only while eyrieViewManager exists, so
     * with no manager the field keeps its previous value.
     */
    public volatile boolean eagleMapMode;
    /**
     * True between attachView and detach, and both change it under a lock on the class object. The
     * runnables posted by scheduleBeginAnimation, scheduleEndAnimation and the render callback
     * read it when they run, so work queued before a detach is skipped.
     */
    public volatile boolean active;
    /**
     * Created at the start of init. Every wrapper below checks it for null, so calls made before
     * init, or after init threw before creating it, do nothing.
     */
    public AMapNaviCoreEyrieViewManager eyrieViewManager;
    /**
     * One style object kept for the view's life. Each arrow setter changes one field and resends
     * the whole object, so values set by earlier calls are kept.
     */
    public CoreRouteArrowStyle routeArrowStyle;
    public GestureDetector gestureDetector;
    /**
     * Remembered so that onNaviStart can turn traffic lights back on after onArrivedEnd hid them.
     * onArrivedEnd calls the manager directly and leaves this field as it was.
     */
    public boolean trafficLightsVisible;
    public AMapNaviCoreEyrieObserver eyrieObserver;
    /**
     * Starts true. checkViewOptions copies the option value here and into the route overlay
     * options, but only when the two differ.
     */
    public boolean cameraBubbleShown;
    /**
     * Set first in onDestroy so that an onMapLoaded arriving afterwards returns without attaching.
     */
    public volatile boolean destroyed;
    /**
     * These three flags hold the last values given to setRouteAnnotationVisible, and onNaviStart
     * resends them. onArrivedEnd stores false in all three, so after arrival onNaviStart resends
     * false until another call sets them.
     */
    public boolean showRouteMarkerFirst;
    public boolean showRouteMarkerSecond;
    public boolean showRouteMarkerThird;
    /**
     * setZoomButtonView stores a view here when its flag is false and in auxZoomButtonView when
     * the flag is true. onCameraChange updates the enabled state of both.
     */
    public ZoomButtonView mainZoomButtonView;
    public ZoomButtonView auxZoomButtonView;
    /**
     * Each pair holds the view passed with the primary flag true and the view passed with it
     * false. onClick compares the clicked view against both members of the overview and traffic
     * pairs, but only against directionView for direction.
     */
    public OverviewButtonView overviewButtonView;
    public OverviewButtonView overviewButtonViewAlt;
    public DirectionView directionView;
    public DirectionView directionViewAlt;
    public TrafficButtonView trafficButtonView;
    public TrafficButtonView trafficButtonViewAlt;

    /**
     * trafficLightsVisible is read inside init, so it has to be set before the call at the end.
     * routeArrowStyle is created here so the arrow setters never see null.
     */
    public EyrieNaviView(Context context) {
        super(context);
        this.routeArrowStyle = new CoreRouteArrowStyle();
        this.eagleMapMode = false;
        this.active = false;
        this.destroyed = false;
        this.trafficLightsVisible = true;
        this.cameraBubbleShown = true;
        this.showRouteMarkerFirst = true;
        this.showRouteMarkerSecond = true;
        this.showRouteMarkerThird = true;
        this.init(context);
    }

    /**
     * Called from onMapLoaded; the active check makes a second call return without doing anything.
     * It registers this view with the NaviSession singleton and activates the manager with the
     * map's native controller. The lock is the class object, so attach and detach are serialised
     * across all instances, not only this one.
     */
    public final void attachView() {
        synchronized(EyrieNaviView.class) {
            if (!this.active) {
                NaviSession.getInstance(this.mContext).setView(this);
                this.activateManager(this.aMap.getNativeMapController());
                this.active = true;
            }
        }
    }

    /**
     * A no-op when init did not create the manager; attachView still marks the view active in that
     * case.
     */
    public final void activateManager(long mapController) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.activate(mapController);
        }
    }

    public final void deactivateManager() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.deactivate();
        }
    }

    /**
     * Undoes attachView by clearing the session view and deactivating the manager. A second call,
     * or a call before attachView, does nothing because active is false.
     */
    public final void detach() {
        synchronized(EyrieNaviView.class) {
            if (this.active) {
                NaviSession.getInstance(this.mContext).clearView();
                this.deactivateManager();
                this.active = false;
            }
        }
    }

    public final void setShowCar(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowCar(flag);
        }
    }

    public final void setShowCamera(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowCamera(flag);
        }
    }

    public final void setShowCameraDistance(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowCameraDistance(flag);
        }
    }

    public final void setWidgetSpeedEffective(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setWidgetSpeedEffective(flag);
        }
    }

    public final void setAutoZoomMapLevel(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.switchAutoZoomMapLevel(flag);
        }
    }

    public final void setShowGreyAfterPass(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowGreyAfterPass(flag);
        }
    }

    public final void setShowRoute(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowRoute(flag);
        }
    }

    public final void setShowVectorline(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowVectorline(flag);
        }
    }

    public final void setShowTurnArrow(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowTurnArrow(flag);
        }
    }

    public final void setShowTrafficLights(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowTrafficLights(flag);
        }
    }

    /**
     * The radius is always 48, whatever the screen density or options.
     */
    public final void setCompassRadius() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setCarCompassRadius(48);
        }
    }

    /**
     * The lane widget is only ever switched on; nothing in this class passes false.
     */
    public final void setWidgetLaneEffective() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setWidgetLaneEffective(true);
        }
    }

    public final void setVectorlineColor(int color) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setVectorlineColor(color);
        }
    }

    /**
     * The width is fixed at 2. Only the colour, through setVectorlineColor, and the visibility
     * come from options.
     */
    public final void setVectorlineWidth() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setVectorlineWidth(2);
        }
    }

    public final void setCameraDegree(float f) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setCameraDegree(f);
        }
    }

    public final void setScreenScale(float v) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setScreenScale(v);
        }
    }

    public final void setLineWidth(float v) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setLineWidth(v);
        }
    }

    public final void setWidgetFrame(int widgetId, int x, int y, int width, int height) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setWidgetFrame(widgetId, x, y, width, height);
        }
    }

    public final void setTrackingMode(int mode) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.switchTrackingMode(mode);
        }
    }

    public final void onLongPress(float x, float y) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.onLongPress(x, y);
        }
    }

    public final void onClick(float x, float y) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.onClick(x, y);
        }
    }

    /**
     * Returns false when there is no manager, so taps then fall through to normal click handling.
     */
    public final boolean isClickEagleMap(float x, float y) {
        return this.eyrieViewManager != null ? this.eyrieViewManager.isClickEagleMap(x, y) : false;
    }

    /**
     * All seven style arguments are fixed and not taken from any options.
     */
    public final void setTmcStyle() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setTMCStyle(4291940817L, 3, 35, 35, 3, 31, 19);
        }
    }

    public final void setShowMode(int mode) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.switchShowMode(mode);
        }
    }

    public final void onTouch(float x, float y, int action) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.onTouchEvent(x, y, action);
        }
    }

    public final void beginAnimationTask() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.beginAnimationTask();
        }
    }

    public final void endAnimationTask() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.endAnimationTask();
        }
    }

    public final void setWidgetCrossEffective(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setWidgetCrossEffective(flag);
        }
    }

    /**
     * The mode field and the native widget change only when the manager exists. Turning the eagle
     * widget on turns the TMC widget off and the reverse, although checkViewOptions applies its
     * own TMC setting straight afterwards. The statistics event is sent only when switching on
     * while NaviStatLogger.needLog is true, and that flag is then cleared, so later switches send
     * nothing. Any failure in building or sending the event is swallowed, so it cannot stop the
     * switch.
     */
    public final void setEagleMapMode(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eagleMapMode = flag;
            this.eyrieViewManager.setWidgetEagleMapffective(flag);
            this.setWidgetTmcEffective(!flag);
            try {
                if (this.eagleMapMode && NaviStatLogger.needLog) {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("EME", "SW");
                    NaviStatLogger.log(this.mContext, "O012", jsonobj);
                    NaviStatLogger.needLog = false;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final void setWidgetTmcEffective(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setWidgetTMCEffective(flag);
        }
    }

    /**
     * Stores the flags even without a manager, so onNaviStart can resend them later.
     */
    public final void setRouteAnnotationVisible(boolean first, boolean second, boolean third) {
        showRouteMarkerFirst = first;
        showRouteMarkerSecond = second;
        showRouteMarkerThird = third;
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowRouteAnnotation(first, second, third);
        }
    }

    /**
     * The button is visible only when the traffic layer option is on and the show mode is not 1,
     * the mode for which updateMapShowMode reports onLockMap(true). The alternate traffic button
     * is not changed here.
     */
    public final void updateTrafficButtonVisibility() {
        if (trafficButtonView != null) {
            trafficButtonView.setVisibility(mAMapNaviViewOptions.isTrafficLayerEnabled() && currentShowMode != 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every call also resets the style's width to 0 before resending the whole style.
     */
    public final void setRouteArrowIs3d(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.routeArrowStyle.is3d = flag;
            this.routeArrowStyle.width = 0;
            this.eyrieViewManager.setRouteArrowStyle(this.routeArrowStyle);
        }
    }

    public final void setArrowSurfaceColor(int color) {
        if (this.eyrieViewManager != null) {
            this.routeArrowStyle.surfaceColor = color;
            this.eyrieViewManager.setRouteArrowStyle(this.routeArrowStyle);
        }
    }

    public final void setArrowWallColor(int color) {
        if (this.eyrieViewManager != null) {
            this.routeArrowStyle.wallColor = color;
            this.eyrieViewManager.setRouteArrowStyle(this.routeArrowStyle);
        }
    }

    public final void setTmcRouteStatusColor(long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, long sixthColor) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setTMCRouteStatusColor(firstColor, secondColor, thirdColor, fourthColor, fifthColor, sixthColor);
        }
    }

    public final void updateMapViewScreenAnchor(float anchorX, float anchorY) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.updateMapViewScreenAnchor(anchorX, anchorY);
        }
    }

    public final void updateMapViewIsNight(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.updateMapViewIsNight(flag);
        }
    }

    public final void updateMapViewPadding(CoreMapViewPadding coreMapViewPadding) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.updateMapViewPadding(coreMapViewPadding);
        }
    }

    public final void performPreFrameTasks() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.performTasksBeforeFrameRendering();
        }
    }

    public final void nativeDestroy() {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.nativeDestroy();
        }
    }

    public final boolean isEagleMapMode() {
        return this.eagleMapMode;
    }

    public final void setCustomRouteImage(int type, byte[] data, int length, float width, float height) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setCustomRouteImage(type, data, length, width, height);
        }
    }

    public final void setCustomCameraImage(int type, byte[] data, int length, float width, float height) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setCustomCameraImage(type, data, length, width, height);
        }
    }

    public final void setEaglePosition(float x, float y) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setEaglePosition(x, y);
        }
    }

    public final void setDashedLineColor(CoreRouteDashedLineColor color) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setDashedLineColor(color);
        }
    }

    public final void setPagePadding(CoreMapViewPadding padding) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setPagePadding(padding);
        }
    }

    public final void setShowBackupRoute(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.switchShowBackupRoute(flag);
        }
    }

    public final void setRouteGreyColor(CoreRoutePassLineColor color) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setRouteGreyColor(color);
        }
    }

    public final void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setRouteStatusColor(colors);
        }
    }

    /**
     * The assignments inside the call store the anchors in mAnchorX and mAnchorY, which
     * setMapViewPadding and resetLaneInfoLocation read later. The casts narrow the doubles to
     * float.
     */
    @Override
    public void setCustomizedLockCenter(double anchorX, double anchorY) {
        this.updateMapViewScreenAnchor(this.mAnchorX = (float) anchorX, this.mAnchorY = (float) anchorY);
    }

    /**
     * Hands eyrieObserver to the native side, so init creates the observer before calling this.
     * Does nothing without a manager.
     */
    public final void nativeInit(float density, int engineId, boolean styleEnabled) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.nativeInit(this.eyrieObserver, density, engineId, styleEnabled);
        }

    }

    @Override
    public boolean setCommonOverlayData(String data) {
        return this.eyrieViewManager != null ? this.eyrieViewManager.setCommonOverlayData(data) : false;
    }

    /**
     * Runs on map load. The cross widget and camera tilt come straight from the options, while a
     * leader line colour of -1 leaves the native default colour in place.
     */
    public final void applyViewOptions() {
        this.setWidgetCrossEffective(this.mAMapNaviViewOptions.isEyrieCrossDisplay());
        this.setCameraDegree(this.mAMapNaviViewOptions.getTilt());
        int leaderLineColor = this.mAMapNaviViewOptions.getLeaderLineColor();
        if (leaderLineColor != -1) {
            this.setVectorlineColor(leaderLineColor);
        }

    }

    /**
     * The active check happens when the runnable runs on the event handler, not when it is posted,
     * so a detach in between drops the call.
     */
    public final void scheduleEndAnimation() {
        this.mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isActive(EyrieNaviView.this)) {
                    endAnimation(EyrieNaviView.this);
                }

            }
        });
    }

    /**
     * Follows the same posting and active-check rule as scheduleEndAnimation, but calls
     * beginAnimationTask.
     */
    public final void scheduleBeginAnimation() {
        this.mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isActive(EyrieNaviView.this)) {
                    beginAnimation(EyrieNaviView.this);
                }

            }
        });
    }

    /**
     * Returns true only when eagle mode is on and the point hits the eagle map. A hit switches
     * between modes 2 and 1: mode 3 goes to 2, mode 2 goes to 1 and mode 1 goes to 2. A miss
     * switches to mode 3. With eagle mode off the mode is left alone and false is returned, so the
     * tap listener passes the point to the manager's onClick instead.
     */
    public final boolean handleEagleMapClick(float x, float y) {
        if (this.eagleMapMode) {
            boolean clicked = this.isClickEagleMap(x, y);
            if (clicked) {
                if (2 != this.currentShowMode) {
                    this.updateMapShowMode(2);
                } else {
                    this.updateMapShowMode(1);
                }
            } else {
                this.updateMapShowMode(3);
            }

            return clicked;
        } else {
            return false;
        }
    }

    /**
     * The rectangle's four fields are copied as padding values, and the stored anchors become the
     * projection ratios. Anchors set through setCustomizedLockCenter before this call are
     * therefore carried along; for example anchors of 0.5 and 0.7 give widthProjectRatio 0.5 and
     * heightProjectRatio 0.7.
     */
    @Override
    public void setMapViewPadding(Rect rect, int screenWidth, int screenHeight) {
        CoreMapViewPadding coreMapViewPadding = new CoreMapViewPadding();
        coreMapViewPadding.paddingLeft = rect.left;
        coreMapViewPadding.paddingTop = rect.top;
        coreMapViewPadding.paddingRight = rect.right;
        coreMapViewPadding.paddingBottom = rect.bottom;
        coreMapViewPadding.widthProjectRatio = this.mAnchorX;
        coreMapViewPadding.heightProjectRatio = this.mAnchorY;
        coreMapViewPadding.screenWidth = screenWidth;
        coreMapViewPadding.screenHeight = screenHeight;
        this.updateMapViewPadding(coreMapViewPadding);
    }

    /**
     * Animates the bearing to 0 and then calls enterUnlock. Failures are only printed.
     */
    public final void resetBearingToNorth() {
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeBearing(0.0F);
            this.aMap.animateCamera(cameraUpdate);
            this.enterUnlock();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in the custom view model. Mode 2 goes to 1 and any other mode goes to 2. After the
     * switch every registered listener gets onScanViewButtonClick; an exception from the switch or
     * from any listener stops the loop and is printed.
     */
    public final void toggleShowMode() {
        if (this.isCustomViewModel) {
            try {
                if (2 == this.currentShowMode) {
                    this.updateMapShowMode(1);
                } else {
                    this.updateMapShowMode(2);
                }

                Iterator iterator = this.viewListenerList.iterator();

                while (iterator.hasNext()) {
                    AMapNaviViewListener listener = (AMapNaviViewListener) iterator.next();
                    listener.onScanViewButtonClick();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Acts only in the custom view model, and the zoom is compared and applied only when auto zoom
     * is off. Each changed value is cached in mLockZoom or mLockTilt whatever the current mode,
     * but the camera moves only when the mode is 1. For example, a new zoom of 17 set while in
     * mode 2 is cached, so a later call in mode 1 sees no change and leaves the camera alone.
     */
    @Override
    public void changeLockCamera() {
        if (this.isCustomViewModel) {
            try {
                if (this.mAMapNaviViewOptions.getZoom() != this.mLockZoom && !this.mAMapNaviViewOptions.isAutoChangeZoom()) {
                    this.mLockZoom = this.mAMapNaviViewOptions.getZoom();
                    if (this.currentShowMode == 1) {
                        this.aMap.moveCamera(CameraUpdateFactory.zoomTo((float) this.mLockZoom));
                    }
                }

                if (this.mAMapNaviViewOptions.getTilt() != this.mLockTilt) {
                    this.mLockTilt = this.mAMapNaviViewOptions.getTilt();
                    if (this.currentShowMode == 1) {
                        this.aMap.moveCamera(CameraUpdateFactory.changeTilt((float) this.mLockTilt));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, CLASS_NAME, "changeCamera");
            }

        }
    }

    /**
     * Map type 4 counts as day here. The night flag goes to the manager only when that result
     * differs from isDayMode, so repeated checks in the same mode send nothing.
     */
    @Override
    public void checkDayAndNight() {
        super.checkDayAndNight();

        try {
            boolean dayMode = this.aMap.getMapType() == 4;
            if (this.isDayMode != dayMode) {
                this.isDayMode = dayMode;
                this.updateMapViewIsNight(!this.isDayMode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCoreEyrieView", "checkDayAndNight");
        }

    }

    /**
     * Re-syncs every native setting from mAMapNaviViewOptions, and runs after attachView in
     * onMapLoaded. Some steps run in every mode and some only in the custom view model. The
     * widget, image and colour steps also need the view to be active, so calling this before
     * attachView skips them.
     */
    @Override
    public void checkViewOptions() {
        if (this.isCustomViewModel && this.cameraBubbleShown != this.mAMapNaviViewOptions.isCameraBubbleShow()) {
            this.cameraBubbleShown = this.mAMapNaviViewOptions.isCameraBubbleShow();
            this.mAMapNaviViewOptions.getRouteOverlayOptions().setOnRouteCameShow(this.cameraBubbleShown);
        }

        // The speed widget is switched on only when the layout is visible and the navigation type
        // is 1.
        if (this.isCustomViewModel && this.active) {
            this.setWidgetSpeedEffective(this.mAMapNaviViewOptions.isLayoutVisible() && 1 == this.mAMapNavi.getNaviType());
            this.updateTrafficButtonVisibility();
            this.setTrafficLine(this.mAMapNaviViewOptions.isTrafficLine());
        }

        // These run whether or not the view is active; without a manager each one is a no-op.
        this.setAutoZoomMapLevel(this.mAMapNaviViewOptions.isAutoChangeZoom());
        this.setShowCamera(this.mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
        // The custom view model reads the camera distance flag from the view options and otherwise
        // from the NaviSettings singleton; onNaviStart makes the same choice.
        if (this.isCustomViewModel) {
            this.setShowCameraDistance(this.mAMapNaviViewOptions.isShowCameraDistance());
        } else {
            this.setShowCameraDistance(NaviSettings.getInstance(this.mContext).isShowCameraDistance());
        }

        this.setShowTurnArrow(this.mAMapNaviViewOptions.isNaviArrowVisible());
        this.setShowGreyAfterPass(this.mAMapNaviViewOptions.isAfterRouteAutoGray());
        this.setShowVectorline(this.mAMapNaviViewOptions.isLeaderLineEnabled());
        this.setShowRoute(this.mAMapNaviViewOptions.isAutoDrawRoute());
        // Backup routes need both automatic route drawing and the backup overlay option.
        this.setShowBackupRoute(this.mAMapNaviViewOptions.isAutoDrawRoute() && this.mAMapNaviViewOptions.isDrawBackUpOverlay());
        this.updateDayNightMode();
        this.updateDriveWayVisibility();
        // Needs the cloud switch and an active view. Outside the custom view model the pulse
        // widget is always switched on.
        if (CloudSwitches.isOverSpeedPulseEnabled() && this.active) {
            if (this.isCustomViewModel) {
                this.eyrieViewManager.setWidgetOverSpeedPulseEffective(this.mAMapNaviViewOptions.isWidgetOverSpeedPulseEffective());
            } else {
                this.eyrieViewManager.setWidgetOverSpeedPulseEffective(true);
            }
        }

        if (this.isCustomViewModel && this.active) {
            // The eagle map needs both the cloud switch and the option. The TMC call that follows
            // replaces the TMC state chosen by setEagleMapMode with the option-driven value.
            this.setEagleMapMode(CloudSwitches.isEagleMapEnabled() && this.mAMapNaviViewOptions.isEagleMapVisible());
            this.setWidgetCrossEffective(this.mAMapNaviViewOptions.isEyrieCrossDisplay());
            this.setWidgetTmcEffective(this.mAMapNaviViewOptions.isLayoutVisible() && this.mAMapNaviViewOptions.isTrafficBarEnabled());
            // A line width of 0 or less keeps the current width.
            if (this.mAMapNaviViewOptions.getRouteOverlayOptions().getLineWidth() > 0.0F) {
                this.setLineWidth(this.mAMapNaviViewOptions.getRouteOverlayOptions().getLineWidth());
            }

            this.changeLockCamera();
            // Route images use type numbers 0 for the start marker, 1 end, 2 way point, 3 car, 4
            // four corners and 5 the traffic-route arrow. Most are compressed to PNG and sent with
            // the PNG byte count. The way and monitor markers instead go as raw pixels, copied
            // into a buffer of getByteCount bytes.
            Bitmap bitmap = this.mAMapNaviViewOptions.getStartMarker();
            byte[] bytes;
            if(bitmap != null) {
                bytes = bitmapToPngBytes(bitmap);
                this.setCustomRouteImage(0, bytes, bytes.length, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            bitmap = this.mAMapNaviViewOptions.getEndMarker();
            if(bitmap != null) {
                bytes = bitmapToPngBytes(bitmap);
                this.setCustomRouteImage(1, bytes, bytes.length, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            bitmap = this.mAMapNaviViewOptions.getWayMarker();
            ByteBuffer byteBuffer;
            if(bitmap != null) {
                byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(byteBuffer);
                this.setCustomRouteImage(2, byteBuffer.array(), bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            bitmap = this.mAMapNaviViewOptions.getCarBitmap();
            if (bitmap != null) {
                bytes = bitmapToPngBytes(bitmap);
                this.setCustomRouteImage(3, bytes, bytes.length, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            bitmap = this.mAMapNaviViewOptions.getFourCornersBitmap();
            if (bitmap != null) {
                bytes = bitmapToPngBytes(bitmap);
                this.setCustomRouteImage(4, bytes, bytes.length, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            // The same pixel buffer is sent for eleven consecutive camera image ids, so one
            // monitor marker image covers all of them.
            bitmap = this.mAMapNaviViewOptions.getMonitorMarker();
            if (bitmap != null) {
                byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(byteBuffer);
                bytes = byteBuffer.array();
                this.setCustomCameraImage(110986, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110987, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110988, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110989, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110990, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110991, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110992, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110993, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110994, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110995, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
                this.setCustomCameraImage(110996, bytes, bitmap.getByteCount(), (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            RouteOverlayOptions options = this.mAMapNaviViewOptions.getRouteOverlayOptions();
            bitmap = options.getArrowOnTrafficRoute();
            if (bitmap != null) {
                bytes = bitmapToPngBytes(bitmap);
                this.setCustomRouteImage(5, bytes, bytes.length, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            }

            // Each arrow setter resends the shared routeArrowStyle, so after these three calls the
            // style holds both colours, the 3D flag and a width of 0.
            this.setArrowSurfaceColor(options.getArrowColor());
            this.setArrowWallColor(options.getArrowSideColor());
            this.setRouteArrowIs3d(options.isTurnArrowIs3D());
            CoreRouteDashedLineColor dashedLineColor = options.getDashedLineColor();
            if (dashedLineColor != null) {
                this.setDashedLineColor(dashedLineColor);
            }

            CoreRoutePassLineColor coreRoutePassLineColor = options.getRouteGreyColor();
            if (coreRoutePassLineColor != null) {
                this.setRouteGreyColor(coreRoutePassLineColor);
            }

            List<CoreRouteTrafficStatusColor> coreRouteTrafficStatusColors = options.getRouteStatusColor();
            // An empty colour list is not sent, which leaves earlier traffic colours in place.
            if (coreRouteTrafficStatusColors != null && !coreRouteTrafficStatusColors.isEmpty()) {
                this.setRouteStatusColor(coreRouteTrafficStatusColors);
            }

            // Resends the current show mode after all the settings above have been applied.
            this.setShowMode(this.currentShowMode);
        }

        // With auto lock on and the mode not 1, message 0 is queued after the configured delay,
        // unless one is already pending. With auto lock off, any pending message 0 is removed.
        if (this.isCustomViewModel) {
            if (this.mAMapNaviViewOptions.isAutoLockCar() && this.currentShowMode != 1 && !this.mEventHandler.hasMessages(0)) {
                this.mEventHandler.sendEmptyMessageDelayed(0, this.mAMapNaviViewOptions.getLockMapDelayed());
            } else if (!this.mAMapNaviViewOptions.isAutoLockCar() && this.mEventHandler.hasMessages(0)) {
                this.mEventHandler.removeMessages(0);
            }
        }

    }

    /**
     * Order matters here: the manager is created before any setter so the wrappers reach it, and
     * the observer is created before nativeInit hands it over. Any exception is reported and
     * leaves the rest of the setup undone, and the wrappers then act on whatever was already
     * created.
     */
    @Override
    public void init(Context context) {
        super.init(context);

        try {
            this.eyrieViewManager = new AMapNaviCoreEyrieViewManager();
            this.aMap.setCustomRenderer(new CustomRenderer() {
                @Override
                public void OnMapReferencechanged() {
                }

                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                }

                // Each frame posts a runnable to the event handler, so
                // performTasksBeforeFrameRendering runs there rather than inside the render
                // callback, and only while the view is active.
                @Override
                public void onDrawFrame(GL10 gl) {
                    EyrieNaviView.getEventHandler(EyrieNaviView.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isActive(EyrieNaviView.this)) {
                                performPreFrameTasks();
                            }

                        }
                    });
                }
            });
            this.aMap.getUiSettings().setZoomControlsEnabled(false);
            this.aMap.setNaviLabelEnable(true, 10, 0);
            this.eyrieObserver = new MapEyrieObserver(this.mContext, this);
            this.gestureDetector = new GestureDetector(this.mContext, new TapGestureListener());
            boolean styleEnabled = CloudSwitches.isRouteStyleEnabled();
            this.nativeInit(this.mContext.getResources().getDisplayMetrics().density, this.aMap.getNativeMapEngineID(), styleEnabled);
            // The eagle map starts on only if the stored preference is set, the page type is
            // DRIVER, and CloudSwitches.isEagleMapEnabled() holds.
            this.eagleMapMode = ErrorDescriptions.getBoolean(this.mContext, "MUSIC_SHOW_EAGLE_MAP_MODE", false) && AmapNaviPage.getInstance().getNaviType() == AmapNaviType.DRIVER && CloudSwitches.isEagleMapEnabled();
            this.setEagleMapMode(this.eagleMapMode);
            this.setWidgetLaneEffective();
            // Uses the same navigation-type-1 rule as checkViewOptions for the speed widget, but
            // without the layout-visible check.
            this.setWidgetSpeedEffective(1 == this.mAMapNavi.getNaviType());
            this.setShowCar(true);
            this.setShowTrafficLights(this.trafficLightsVisible);
            this.setRouteAnnotationVisible(true, true, true);
            this.setScreenScale(this.mContext.getResources().getDisplayMetrics().density);
            this.setCompassRadius();
            this.setVectorlineWidth();
            // The sixth colour depends on the route style switch, the same switch that
            // setTMCRouteColor consults.
            this.setTmcRouteStatusColor(4278227455L, 4278237727L, 4294949376L, 4294122784L, 4289202443L, !styleEnabled ? 4278237727L : 4278291561L);
            this.setTmcStyle();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCoreEyrieView", "init");
        }

    }

    /**
     * Compresses the whole bitmap to PNG in memory. PNG is lossless, so the quality value 100 does
     * not change the output.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Single taps inside the eagle map are intercepted only while eagle mode is on.
     */
    @Override
    public boolean isInterceptorSignleClick(MotionEvent motionEvent) {
        return this.eagleMapMode && this.isClickEagleMap(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Places widget 3; in the custom view model with cross display off, nothing is laid out.
     * Rectangles from the options are passed with their right and bottom in the last two
     * positions. In portrait the custom default height is 0.4 of the given height, so 2000 gives
     * 800, and the non-custom default is 800 less dp(1). The landscape custom default also
     * subtracts heightDiff.
     */
    @Override
    public void layoutIntersectionView(boolean landscape, int width, int height) {
        if (!this.isCustomViewModel || this.mAMapNaviViewOptions.isEyrieCrossDisplay()) {
            if (this.isCustomViewModel) {
                if (landscape) {
                    Rect crossLandscape = this.mAMapNaviViewOptions.getEyrieCrossLandscape();
                    if (crossLandscape != null) {
                        this.setWidgetFrame(3, crossLandscape.left, crossLandscape.top, crossLandscape.right, crossLandscape.bottom);
                        return;
                    }

                    // heightDiff is how far the given height exceeds this view's own height. For
                    // example, a given height of 1080 with a view height of 1000 gives 80, which
                    // shortens the frame by 80.
                    int heightDiff = height - this.getHeight();
                    this.setWidgetFrame(3, SdkUtils.dp(this.mContext, 3), SdkUtils.dp(this.mContext, 86), width / 2 + SdkUtils.dp(this.mContext, 4), height - SdkUtils.dp(this.mContext, 90) - heightDiff);
                } else {
                    Rect crossVertical = this.mAMapNaviViewOptions.getEyrieCrossVertical();
                    if (crossVertical != null) {
                        this.setWidgetFrame(3, crossVertical.left, crossVertical.top, crossVertical.right, crossVertical.bottom);
                    } else {
                        this.setWidgetFrame(3, SdkUtils.dp(this.mContext, 3), SdkUtils.dp(this.mContext, 51), width - SdkUtils.dp(this.mContext, 5), (int)(0.4D * height));
                    }
                }
            } else if (landscape) {
                this.setWidgetFrame(3, SdkUtils.dp(this.mContext, 4), SdkUtils.dp(this.mContext, 81), width / 2 + SdkUtils.dp(this.mContext, 2), height - SdkUtils.dp(this.mContext, 82));
            } else {
                this.setWidgetFrame(3, SdkUtils.dp(this.mContext, 5), SdkUtils.dp(this.mContext, 50), width - SdkUtils.dp(this.mContext, 10), (int)(0.4D * height) - SdkUtils.dp(this.mContext, 1));
            }

        }
    }

    /**
     * These static accessors let the anonymous runnables and TapGestureListener reach the view's
     * state and methods.
     */
    public static boolean isActive(EyrieNaviView eyrieNaviView) {
        return eyrieNaviView.active;
    }

    public static void beginAnimation(EyrieNaviView eyrieNaviView) {
        eyrieNaviView.beginAnimationTask();
    }

    public static boolean isEagleMapModeOf(EyrieNaviView eyrieNaviView) {
        return eyrieNaviView.eagleMapMode;
    }

    public static AbstractNaviView.EventHandler getEventHandler(EyrieNaviView eyrieNaviView) {
        return eyrieNaviView.mEventHandler;
    }

    public static boolean handleTapAt(EyrieNaviView eyrieNaviView, float x, float y) {
        return eyrieNaviView.handleEagleMapClick(x, y);
    }

    public static void endAnimation(EyrieNaviView eyrieNaviView) {
        eyrieNaviView.endAnimationTask();
    }

    /**
     * Places widget 4 as a fixed dp(60) square. With both flags it sits at width/2 plus dp(14)
     * across. With only the first flag it sits dp(60) below the cross widget's bottom. That bottom
     * is the bottom of the options' vertical rectangle, or 0.4 of the height less dp(1), matching
     * the non-custom portrait cross height. With only the second flag it sits dp(194) across, and
     * with neither at dp(11), dp(134).
     */
    @Override
    public void layoutSpeed(boolean firstFlag, boolean secondFlag, int width, int height) {
        int speedWidth = SdkUtils.dp(this.mContext, 60);
        int speedHeight = SdkUtils.dp(this.mContext, 60);
        if (firstFlag) {
            if (secondFlag) {
                this.setWidgetFrame(4, width / 2 + SdkUtils.dp(this.mContext, 14), SdkUtils.dp(this.mContext, 20), speedWidth, speedHeight);
            } else {
                Rect rect = this.mAMapNaviViewOptions.getEyrieCrossVertical();
                int crossBottom;
                if (rect != null) {
                    crossBottom = rect.bottom;
                } else {
                    crossBottom = (int)(0.4D * height) - SdkUtils.dp(this.mContext, 1);
                }

                this.setWidgetFrame(4, SdkUtils.dp(this.mContext, 11), SdkUtils.dp(this.mContext, 60) + crossBottom, speedWidth, speedHeight);
            }
        } else if (secondFlag) {
            this.setWidgetFrame(4, SdkUtils.dp(this.mContext, 194), SdkUtils.dp(this.mContext, 20), speedWidth, speedHeight);
        } else {
            this.setWidgetFrame(4, SdkUtils.dp(this.mContext, 11), SdkUtils.dp(this.mContext, 134), speedWidth, speedHeight);
        }

    }

    /**
     * Places widget 1 as a bar dp(13) wide whose right edge sits dp(15) inside the view's right
     * edge. Its height is the given height less dp(154) in landscape or dp(350) in portrait.
     * setTMCRouteLayout can overwrite the same frame.
     */
    @Override
    public void layoutTMC(boolean landscape, int width, int height) {
        int barWidth = SdkUtils.dp(this.mContext, 13);
        if (landscape) {
            this.setWidgetFrame(1, width - barWidth - SdkUtils.dp(this.mContext, 15), SdkUtils.dp(this.mContext, 33), barWidth, height - SdkUtils.dp(this.mContext, 154));
        } else {
            this.setWidgetFrame(1, width - barWidth - SdkUtils.dp(this.mContext, 15), SdkUtils.dp(this.mContext, 140), barWidth, height - SdkUtils.dp(this.mContext, 350));
        }

    }

    /**
     * Hides the route extras on arrival, and onNaviStart turns them back on. Traffic lights come
     * back because trafficLightsVisible is untouched here. The annotation flags, however, are
     * stored as false, so onNaviStart resends false. Only the primary traffic button is hidden.
     */
    @Override
    public void onArrivedEnd() {
        super.onArrivedEnd();

        try {
            this.setShowVectorline(false);
            this.setShowTurnArrow(false);
            this.setShowCamera(false);
            this.setShowCameraDistance(false);
            this.setShowTrafficLights(false);
            this.setRouteAnnotationVisible(false, false, false);
            if (this.isCustomViewModel && this.trafficButtonView != null) {
                this.trafficButtonView.setVisibility(GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCoreEyrieView", "onArrivedEnd");
        }

    }

    @Override
    public void onCameraChange(CameraPosition position) {
        try {
            if (this.directionView != null) {
                // The compass turns against the camera: a bearing of 90 gives a rotation of 270,
                // and a bearing of 0 gives 360.
                this.directionView.setRotate(360.0F - position.bearing);
            }

            if (this.directionViewAlt != null) {
                this.directionViewAlt.setRotate(360.0F - position.bearing);
            }

            // At maximum zoom only the zoom-in button is disabled, and at minimum zoom only
            // zoom-out; any zoom in between enables both.
            if (this.mainZoomButtonView != null) {
                if (position.zoom == AMap.MAX_ZOOM) {
                    this.mainZoomButtonView.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == AMap.MIN_ZOOM) {
                    this.mainZoomButtonView.getZoomOutBtn().setEnabled(false);
                } else {
                    this.mainZoomButtonView.getZoomInBtn().setEnabled(true);
                    this.mainZoomButtonView.getZoomOutBtn().setEnabled(true);
                }
            }

            if (this.auxZoomButtonView != null) {
                if (position.zoom == AMap.MAX_ZOOM) {
                    this.auxZoomButtonView.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == AMap.MIN_ZOOM) {
                    this.auxZoomButtonView.getZoomOutBtn().setEnabled(false);
                } else {
                    this.auxZoomButtonView.getZoomInBtn().setEnabled(true);
                    this.auxZoomButtonView.getZoomOutBtn().setEnabled(true);
                }
            }

            // Only listeners that are MyNaviViewListener receive the camera change; plain
            // AMapNaviViewListener instances are skipped.
            Iterator iterator = this.viewListenerList.iterator();

            while (iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener) iterator.next();
                if (listener instanceof MyNaviViewListener) {
                    MyNaviViewListener viewListener = (MyNaviViewListener) listener;
                    viewListener.onCameraChange(position);
                }
            }

            if (this.isCustomViewModel && this.onCameraChangeListener != null) {
                this.onCameraChangeListener.onCameraChange(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, AbstractNaviView.CLASS_NAME, "onCameraChange");
        }

    }

    /**
     * The finish event is forwarded only in the custom view model and only when a camera listener
     * is set.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        try {
            if (this.isCustomViewModel && this.onCameraChangeListener != null) {
                this.onCameraChangeListener.onCameraChangeFinish(cameraPosition);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, AbstractNaviView.CLASS_NAME, "onCameraChangeFinish");
        }

    }

    /**
     * Acts only in the custom view model. The primary direction view resets the bearing to north,
     * either overview button switches between modes 1 and 2, and either traffic button flips the
     * traffic layer from the map's current state. setDirectionView registers this listener only on
     * the primary direction view.
     */
    @Override
    public void onClick(View view) {
        if (this.isCustomViewModel) {
            try {
                if (this.directionView == view) {
                    this.resetBearingToNorth();
                } else if (this.overviewButtonView != view && this.overviewButtonViewAlt != view) {
                    if (this.trafficButtonView == view || this.trafficButtonViewAlt == view) {
                        this.setTrafficLine(!this.aMap.isTrafficEnabled());
                    }
                } else {
                    this.toggleShowMode();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * destroyed is set before anything else so that a late onMapLoaded returns early. detach
     * deactivates the manager before nativeDestroy releases the native side. super runs even if
     * these throw an Exception.
     */
    @Override
    public void onDestroy() {
        try {
            this.destroyed = true;
            this.detach();
            this.nativeDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * In the custom view model, long clicks on either overview button are consumed and raise
     * SdkUtils.longClickFlag. Returning false leaves everything else to other handlers.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!this.isCustomViewModel) {
            return false;
        } else if (this.overviewButtonView != view && this.overviewButtonViewAlt != view) {
            return false;
        } else {
            SdkUtils.longClickFlag = true;
            return true;
        }
    }

    /**
     * The steps run in order: options that need no activation, registration outside the custom
     * model, a navigation info refresh, onNaviViewLoaded to each listener, then attachView.
     * checkViewOptions must follow attachView because its widget and image steps run only while
     * the view is active.
     */
    @Override
    public void onMapLoaded() {
        if (!this.destroyed) {
            this.applyViewOptions();
            if (!this.isCustomViewModel) {
                EyrieRegistry.getInstance().register(this.mapView);
            }

            if (this.mAMapNavi != null) {
                this.mAMapNavi.refreshNaviInfo();
            }

            Iterator iterator = this.viewListenerList.iterator();

            while (iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener) iterator.next();
                listener.onNaviViewLoaded();
            }

            this.attachView();
            this.checkViewOptions();
            if (this.isCustomViewModel && this.onMapLoadedListener != null) {
                this.onMapLoadedListener.onMapLoaded();
            }

        }
    }

    /**
     * In the custom view model every marker click is consumed, with or without a listener, and
     * listener failures are ignored. Otherwise false leaves the click to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!this.isCustomViewModel) {
            return false;
        }
        try {
            if (this.onMarkerClickListener != null) {
                this.onMarkerClickListener.onMarkerClick(marker);
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Turns back on the route extras that onArrivedEnd switched off, using the view options and
     * the stored flags. The speed widget rule matches checkViewOptions in the custom model and
     * init otherwise.
     */
    @Override
    public void onNaviStart() {
        super.onNaviStart();

        try {
            this.setShowVectorline(this.mAMapNaviViewOptions.isLeaderLineEnabled());
            this.setShowTurnArrow(this.mAMapNaviViewOptions.isNaviArrowVisible());
            this.setShowCamera(this.mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
            if (this.isCustomViewModel) {
                this.setShowCameraDistance(this.mAMapNaviViewOptions.isShowCameraDistance());
            } else {
                this.setShowCameraDistance(NaviSettings.getInstance(this.mContext).isShowCameraDistance());
            }

            this.setShowTrafficLights(this.trafficLightsVisible);
            this.setRouteAnnotationVisible(this.showRouteMarkerFirst, this.showRouteMarkerSecond, this.showRouteMarkerThird);
            if (this.isCustomViewModel) {
                this.setWidgetSpeedEffective(this.mAMapNaviViewOptions.isLayoutVisible() && 1 == this.mAMapNavi.getNaviType());
            } else {
                this.setWidgetSpeedEffective(1 == this.mAMapNavi.getNaviType());
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCoreEyrieView", "onNaviStart");
        }
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        if (this.isCustomViewModel) {
            try {
                if (this.onPolylineClickListener != null) {
                    this.onPolylineClickListener.onPolylineClick(polyline);
                }
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Serves image requests from the manager's custom images, looked up by URL. A found texture
     * goes back through the request's callback as premultiplied data with scale 1, resource type 1
     * and its byte length as size. A null request, URL, manager, texture or callback falls back to
     * the base class.
     */
    @Override
    public void onRequest(AMapAppRequestParam param) {
        if (param != null && param.getUrl() != null && this.eyrieViewManager != null) {
            ResourceCallback resourceCallback = param.getCallback();
            CoreTexture texture = eyrieViewManager.getCustomImage(param.getUrl());
            if (texture != null && resourceCallback != null) {
                AMapAppResourceItem appResourceItem = new AMapAppResourceItem();
                appResourceItem.setData(texture.data);
                appResourceItem.setImageWidth(texture.width);
                appResourceItem.setImageHeight(texture.height);
                appResourceItem.setSize(texture.data.length);
                appResourceItem.setPreAlpha(true);
                appResourceItem.setImageScale(1.f);
                appResourceItem.setResourceType(1);
                resourceCallback.callSuccess(appResourceItem);
            } else {
                super.onRequest(param);
            }
        } else {
            super.onRequest(param);
        }
    }

    /**
     * The action is narrowed for the manager: down 0, up 1 and cancel 3 pass through, and any
     * other value, including move and pointer actions, becomes 5. When eagle mode is off, or the
     * touch falls outside the eagle map, the view first switches to mode 3. The event then goes to
     * the manager, to the touch listener in the custom model, and last to the gesture detector.
     */
    @Override
    public void onTouch(MotionEvent event) {
        SdkUtils.handleTouch(this.mActivity, this.aMap, event);
        int action = event.getAction() == 0 ? 0 : (1 == event.getAction() ? 1 : (3 == event.getAction() ? 3 : 5));
        if (!this.eagleMapMode) {
            this.updateMapShowMode(3);
        } else if (!this.isClickEagleMap(event.getX(), event.getY())) {
            this.updateMapShowMode(3);
        }

        this.onTouch(event.getX(), event.getY(), action);
        if (this.isCustomViewModel && this.onMapTouchListener != null) {
            this.onMapTouchListener.onTouch(event);
        }

        this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Places widget 2 at dp(196) by dp(51). With the second flag it is centred on the horizontal
     * anchor: width 1000, anchor 0.5 and a lane width of 392 give x = 500 - 196 = 304. With only
     * the first flag it is centred, with its bottom at dp(43) plus four tenths of the height;
     * integer division makes a height of 1999 contribute 796. Otherwise it is centred at y
     * dp(140).
     */
    @Override
    public void resetLaneInfoLocation(boolean firstFlag, boolean secondFlag, int width, int height) {
        int laneWidth = SdkUtils.dp(this.mContext, 196);
        int laneHeight = SdkUtils.dp(this.mContext, 51);
        if (secondFlag) {
            this.setWidgetFrame(2, (int)((float)width * this.mAnchorX - (float)(laneWidth / 2)), SdkUtils.dp(this.mContext, 33), laneWidth, laneHeight);
        } else {
            if (firstFlag) {
                this.setWidgetFrame(2, (width - laneWidth) / 2, SdkUtils.dp(this.mContext, 43) + height / 10 * 4 - laneHeight, laneWidth, laneHeight);
            } else {
                this.setWidgetFrame(2, (width - laneWidth) / 2, SdkUtils.dp(this.mContext, 140), laneWidth, laneHeight);
            }

        }
    }

    /**
     * The leader line is shown only together with the car, and only when a leader line colour
     * other than -1 is set.
     */
    @Override
    public void setCarOverlayVisible(boolean flag) {
        this.setShowCar(flag);
        this.setShowVectorline(flag && this.mAMapNaviViewOptions.getLeaderLineColor() != -1);
    }

    /**
     * A true flag stores the primary view and registers this view as its click listener; false
     * stores the alternate without a listener.
     */
    @Override
    public void setDirectionView(DirectionView view, boolean flag) {
        if (view != null) {
            try {
                if (flag) {
                    this.directionView = view;
                    this.directionView.setOnClickListener(this);
                } else {
                    this.directionViewAlt = view;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, CLASS_NAME, "setDirectionView");
            }

        }
    }

    /**
     * The base class is updated first, then the manager, if it exists, learns the orientation.
     */
    @Override
    public void setIsLandscapeScreen(boolean b) {
        super.setIsLandscapeScreen(b);
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setIsLandscapeScreen(b);
        }
    }

    /**
     * Only modes 0 and 1 are accepted, and only when they differ from the current one. Mode 0
     * selects tracking mode 1 and mode 1 selects tracking mode 0, then every listener hears the
     * new mode.
     */
    @Override
    public void setNaviMode(int mode) {
        if ((1 == mode || 0 == mode) && mode != this.currentNaviMode) {
            this.currentNaviMode = mode;
            if (this.currentNaviMode == 0) {
                this.setTrackingMode(1);
            } else {
                this.setTrackingMode(0);
            }

            Iterator iterator = this.viewListenerList.iterator();

            while (iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener) iterator.next();
                listener.onNaviMapMode(this.currentNaviMode);
            }

        }
    }

    /**
     * The given speed view is made invisible, so it keeps its place in the layout but draws
     * nothing.
     */
    @Override
    public void setNaviSpeedView(TextView view) {
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }

    }

    /**
     * The listener goes to the observer, not to this view; with no observer it is dropped.
     */
    @Override
    public void setNaviViewChangeListener(OnViewChangeListener listener) {
        if (this.eyrieObserver != null) {
            this.eyrieObserver.setEyrieViewChangeListener(listener);
        }

    }

    /**
     * Primary and alternate buttons alike get this view as click listener and are bound through
     * SdkUtils.bindOverviewButton before being stored.
     */
    @Override
    public void setOverviewButtonView(OverviewButtonView overviewButtonView, boolean primary) {
        if (overviewButtonView != null) {
            try {
                overviewButtonView.setOnClickListener(this);
                SdkUtils.bindOverviewButton(this.mEventHandler, overviewButtonView, this);
                if (primary) {
                    this.overviewButtonView = overviewButtonView;
                } else {
                    this.overviewButtonViewAlt = overviewButtonView;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, CLASS_NAME, "setOverviewButtonView");
            }

        }
    }

    /**
     * Only the first three flags are used; the fourth and fifth are ignored.
     */
    @Override
    public void setRouteMarkerVisible(boolean markerVisible1, boolean markerVisible2, boolean markerVisible3, boolean markerVisible4, boolean markerVisible5) {
        this.setRouteAnnotationVisible(markerVisible1, markerVisible2, markerVisible3);
    }

    @Override
    public void setShowDriveCongestion(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowDriveCongestion(flag);
        }
    }

    @Override
    public void setShowTrafficLightView(boolean flag) {
        if (this.eyrieViewManager != null) {
            this.eyrieViewManager.setShowTrafficLightView(flag);
        }
    }

    /**
     * When CloudSwitches.isRouteStyleEnabled() is false, the sixth colour is replaced by the second.
     */
    @Override
    public void setTMCRouteColor(int firstColor, int secondColor, int thirdColor, int fourthColor, int fifthColor, int sixthColor) {
        if (CloudSwitches.isRouteStyleEnabled()) {
            this.setTmcRouteStatusColor(firstColor, secondColor, thirdColor, fourthColor, fifthColor, sixthColor);
        } else {
            this.setTmcRouteStatusColor(firstColor, secondColor, thirdColor, fourthColor, fifthColor, secondColor);
        }

    }

    /**
     * Sets the same widget 1 frame that layoutTMC computes, so whichever call runs last decides
     * the frame.
     */
    @Override
    public void setTMCRouteLayout(int x, int y, int width, int height) {
        this.setWidgetFrame(1, x, y, width, height);
    }

    /**
     * A true flag fills trafficButtonView, whose visibility the show-mode and arrival code also
     * manage. The alternate button only mirrors the traffic state.
     */
    @Override
    public void setTrafficButtonView(TrafficButtonView trafficButtonView, boolean primary) {
        if (trafficButtonView != null) {
            try {
                trafficButtonView.setOnClickListener(this);
                if (primary) {
                    this.trafficButtonView = trafficButtonView;
                } else {
                    this.trafficButtonViewAlt = trafficButtonView;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, CLASS_NAME, "setTrafficButtonView");
            }

        }
    }

    /**
     * Ignored outside the custom view model. The stored value is what onNaviStart restores.
     */
    @Override
    public void setTrafficLightsVisible(boolean visible) {
        if (this.isCustomViewModel) {
            this.trafficLightsVisible = visible;
            this.setShowTrafficLights(this.trafficLightsVisible);
        }

    }

    /**
     * Both traffic buttons receive the new state after the base class applies it. A failure is
     * reported and leaves the buttons as they were.
     */
    @Override
    public void setTrafficLine(boolean flag) {
        try {
            super.setTrafficLine(flag);
            if (this.trafficButtonView != null) {
                this.trafficButtonView.setIsTrafficOpen(flag);
            }

            if (this.trafficButtonViewAlt != null) {
                this.trafficButtonViewAlt.setIsTrafficOpen(flag);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, CLASS_NAME, "setTrafficLine");
        }

    }

    /**
     * The given progress bar is hidden, and the flag is ignored.
     */
    @Override
    public void setTrafficProgressBar(TrafficProgressBar view, boolean primary) {
        if (view != null) {
            view.setVisibility(GONE);
        }

    }

    /**
     * Acts only in the custom view model. A true flag stores the auxiliary view and false the main
     * one, the reverse of the primary flags in the other setters. Both buttons get listeners that
     * call zoomIn and zoomOut.
     */
    @Override
    public void setZoomButtonView(ZoomButtonView zoomButtonView, boolean b) {
        if (this.isCustomViewModel) {
            if (zoomButtonView != null) {
                try {
                    zoomButtonView.getZoomInBtn().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            zoomIn();
                        }
                    });
                    zoomButtonView.getZoomOutBtn().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            zoomOut();
                        }
                    });
                    if (b) {
                        this.auxZoomButtonView = zoomButtonView;
                    } else {
                        this.mainZoomButtonView = zoomButtonView;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The given intersection view is hidden, and the flag is ignored.
     */
    @Override
    public void setZoomInIntersectionView(ZoomInIntersectionView view, boolean primary) {
        if (view != null) {
            view.setVisibility(GONE);
        }

    }

    @Override
    public void updateAutoChangeZoom() {
        this.setAutoZoomMapLevel(this.mAMapNaviViewOptions.isAutoChangeZoom());
    }

    /**
     * When auto lock is on, any mode other than 1 restarts the auto-lock timer, even if the mode
     * does not change. On a real change before arrival, onLockMap fires only when entering or
     * leaving mode 1: 3 to 2 sends nothing, 1 to 3 sends false and 2 to 1 sends true. The new mode
     * then goes to the manager, the drive-way and traffic button visibility, the lock camera in
     * the custom model, and onNaviViewShowMode for every listener.
     */
    @Override
    public void updateMapShowMode(int showMode) {
        boolean locked = showMode == 1;
        if (!locked && this.mAMapNaviViewOptions.isAutoLockCar()) {
            this.mEventHandler.removeMessages(0);
            this.mEventHandler.sendEmptyMessageDelayed(0, this.mAMapNaviViewOptions.getLockMapDelayed());
        }

        if (this.currentShowMode != showMode) {
            if (!this.isArrivedEnd && (this.currentShowMode == 1 || locked)) {
                Iterator iterator = this.viewListenerList.iterator();

                while (iterator.hasNext()) {
                    AMapNaviViewListener listener = (AMapNaviViewListener) iterator.next();
                    listener.onLockMap(locked);
                }
            }

            this.currentShowMode = showMode;
            this.setShowMode(showMode);
            this.updateDriveWayVisibility();
            if (this.isCustomViewModel) {
                this.updateTrafficButtonVisibility();
                this.changeLockCamera();
            }

            Iterator showModeIterator = this.viewListenerList.iterator();

            while (showModeIterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener) showModeIterator.next();
                listener.onNaviViewShowMode(showMode);
            }

        }
    }

    /**
     * Receives the gestures that onTouch feeds to the detector. Every boolean callback returns
     * false, and onTouch ignores the detector's result anyway.
     */
    public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * A confirmed single tap goes to the eagle map check first; only a tap that check did not
         * handle reaches the manager's onClick.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (!handleTapAt(EyrieNaviView.this, event.getX(), event.getY())) {
                EyrieNaviView.this.onClick(event.getX(), event.getY());
            }

            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        /**
         * With eagle mode on, a press outside the eagle map switches to mode 3, the same switch
         * onTouch makes for that event.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            if (isEagleMapModeOf(EyrieNaviView.this) && !EyrieNaviView.this.isClickEagleMap(event.getX(), event.getY())) {
                EyrieNaviView.this.updateMapShowMode(3);
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
            return false;
        }

        /**
         * Long presses go to the manager with their coordinates.
         */
        @Override
        public void onLongPress(MotionEvent event) {
            EyrieNaviView.this.onLongPress(event.getX(), event.getY());
        }

        @Override
        public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
            return false;
        }
    }
}
