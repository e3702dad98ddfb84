/*
 * Holds the navigation map view's display and camera settings as plain fields with defaults. Only
 * some have setters: the traffic, camera, arrow, leader line, route drawing, eagle map, tilt, zoom
 * and relock-delay values are final, so their getters always return the values below. No member
 * assigns the marker and car bitmaps, so their getters return null and the core's own images are
 * kept.
 */
package com.amap.api.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * What the navigation map view shows and how it moves. The view reads these when its map has
 * loaded; images left null keep the drawing core's own.
 */
public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private boolean modeCrossDisplay = true;
    private boolean realCrossDisplay = true;
    private boolean routeListButtonShow = true;
    /**
     * With the defaults, the map relocks on the car 5000 ms, that is 5 s, after the last touch.
     */
    private boolean autoLockCar = true;
    /**
     * When this is false, the locked map uses the fixed zoom of 18 from getZoom.
     */
    private boolean autoChangeZoom = true;
    /**
     * Off by default, so the driven part of the route keeps its colour.
     */
    private boolean afterRouteAutoGray = false;
    /**
     * Both stay null until setCrossLocation; each is stored and returned as the same Rect that was
     * passed in.
     */
    private Rect crossLandscape;
    private Rect crossVertical;
    /**
     * The defaults place the car at the screen's centre; for example, 0.5 of a 1080-pixel-wide
     * view is pixel 540.
     */
    private double pointToCenterX = 0.5;
    private double pointToCenterY = 0.5;
    /**
     * From here to routeOverlayOptions the fields are final, so nothing can change them after
     * construction.
     */
    private final boolean trafficLayerEnabled = true;
    private final boolean trafficLine = true;
    private final boolean trafficBarEnabled = true;
    private final boolean cameraBubbleShow = true;
    private final boolean showCameraDistance = true;
    private final boolean naviArrowVisible = true;
    private final boolean leaderLineEnabled = false;
    private final int leaderLineColor = -1;
    private final boolean autoDrawRoute = true;
    private final boolean drawBackUpOverlay = true;
    private final boolean widgetOverSpeedPulseEffective = true;
    private final boolean eagleMapVisible = false;
    private final int tilt = 35;
    private final int zoom = 18;
    private final long lockMapDelayed = 5000;
    /**
     * Created once per options object; its getter returns this same instance, so route overlay
     * settings are edited in place rather than replaced.
     */
    private final RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
    private Bitmap startMarker;
    private Bitmap endMarker;
    private Bitmap wayMarker;
    private Bitmap carBitmap;
    private Bitmap fourCornersBitmap;
    private Bitmap monitorMarker;

    /** The SDK's own panels; an app that lays out its own widgets turns them off. */
    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    /** The 3D model of a junction. */
    public void setModeCrossDisplayShow(boolean show) {
        modeCrossDisplay = show;
    }

    /** The enlarged picture of a junction, drawn by the core's cross widget. */
    public boolean isEyrieCrossDisplay() {
        return realCrossDisplay;
    }

    public void setRealCrossDisplayShow(boolean show) {
        realCrossDisplay = show;
    }

    public void setRouteListButtonShow(boolean show) {
        routeListButtonShow = show;
    }

    /** Locks the map on the car again after getLockMapDelayed() without touches. */
    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public void setAutoLockCar(boolean autoLock) {
        autoLockCar = autoLock;
    }

    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    /** The core picks the zoom level by the road; off, the locked map keeps getZoom(). */
    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public void setAutoChangeZoom(boolean auto) {
        autoChangeZoom = auto;
    }

    /** Greys the route already driven. */
    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }

    public void setAfterRouteAutoGray(boolean gray) {
        afterRouteAutoGray = gray;
    }

    /** Where the junction picture goes, in landscape and in portrait; null keeps the default. */
    public void setCrossLocation(Rect landscape, Rect vertical) {
        // Both rectangles are stored together; passing null for one sends only that orientation
        // back to the default.
        crossLandscape = landscape;
        crossVertical = vertical;
    }

    public Rect getEyrieCrossLandscape() {
        return crossLandscape;
    }

    public Rect getEyrieCrossVertical() {
        return crossVertical;
    }

    /** Where the car is kept on screen, as fractions of the width and height. */
    public void setPointToCenter(double x, double y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    public boolean isTrafficLayerEnabled() {
        return trafficLayerEnabled;
    }

    public boolean isTrafficLine() {
        return trafficLine;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public boolean isCameraBubbleShow() {
        return cameraBubbleShow;
    }

    public boolean isShowCameraDistance() {
        return showCameraDistance;
    }

    public boolean isNaviArrowVisible() {
        return naviArrowVisible;
    }

    public boolean isLeaderLineEnabled() {
        return leaderLineEnabled;
    }

    /** -1 keeps the core's colour. */
    public int getLeaderLineColor() {
        return leaderLineColor;
    }

    public boolean isAutoDrawRoute() {
        return autoDrawRoute;
    }

    public boolean isDrawBackUpOverlay() {
        return drawBackUpOverlay;
    }

    public boolean isWidgetOverSpeedPulseEffective() {
        return widgetOverSpeedPulseEffective;
    }

    public boolean isEagleMapVisible() {
        return eagleMapVisible;
    }

    /** Degrees. */
    public int getTilt() {
        return tilt;
    }

    public int getZoom() {
        return zoom;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public Bitmap getStartMarker() {
        return startMarker;
    }

    public Bitmap getEndMarker() {
        return endMarker;
    }

    public Bitmap getWayMarker() {
        return wayMarker;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public Bitmap getFourCornersBitmap() {
        return fourCornersBitmap;
    }

    public Bitmap getMonitorMarker() {
        return monitorMarker;
    }
}
