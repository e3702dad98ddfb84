/* Stand-in for the native eyrie view manager, which draws the route, the car and the guidance
   widgets into the map. Nothing is drawn here: the manager keeps what it is given, and answers
   from that (custom images, clicks on the eagle map). */
package com.autonavi.amap.navicore.eyrie;

import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteArrowStyle;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.ae.maps.CoreTexture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMapNaviCoreEyrieViewManager {
    /** The eagle map is drawn as a square of this many pixels at its position. */
    private static final float EAGLE_SIZE = 300f;

    private final Map<String, Object> kept = new HashMap<>();
    private final Map<String, CoreTexture> images = new HashMap<>();
    private AMapNaviCoreEyrieObserver observer;
    private long mapController;
    private boolean eagleMapEffective;
    private float eagleX;
    private float eagleY;

    public void nativeInit(AMapNaviCoreEyrieObserver observer, float density, int engineId, boolean styleEnabled) {
        this.observer = observer;
        keep("init", density, engineId, styleEnabled);
    }

    public void nativeDestroy() {
        observer = null;
        kept.clear();
        images.clear();
    }

    public void activate(long mapController) {
        this.mapController = mapController;
    }

    public void deactivate() {
        mapController = 0;
    }

    // Input and frame work: nothing is drawn, so there is nothing to do.

    public void onClick(float x, float y) {
    }

    public void onLongPress(float x, float y) {
    }

    public void onTouchEvent(float x, float y, int action) {
    }

    public void beginAnimationTask() {
    }

    public void endAnimationTask() {
    }

    public void performTasksBeforeFrameRendering() {
    }

    /** Images are asked for as "route/<type>" and "camera/<id>". */
    public CoreTexture getCustomImage(String url) {
        return images.get(url);
    }

    public void setCustomRouteImage(int type, byte[] data, int length, float width, float height) {
        images.put("route/" + type, texture(data, length, width, height));
    }

    public void setCustomCameraImage(int id, byte[] data, int length, float width, float height) {
        images.put("camera/" + id, texture(data, length, width, height));
    }

    public boolean isClickEagleMap(float x, float y) {
        return eagleMapEffective && x >= eagleX && x < eagleX + EAGLE_SIZE && y >= eagleY && y < eagleY + EAGLE_SIZE;
    }

    public void setWidgetEagleMapffective(boolean effective) {
        eagleMapEffective = effective;
    }

    public void setEaglePosition(float x, float y) {
        eagleX = x;
        eagleY = y;
    }

    public boolean setCommonOverlayData(String data) {
        keep("commonOverlay", data);
        return data != null && !data.isEmpty();
    }

    public void setWidgetFrame(int widgetId, int x, int y, int width, int height) {
        keep("widgetFrame" + widgetId, x, y, width, height);
    }

    public void switchShowMode(int mode) {
        keep("showMode", mode);
    }

    public void switchTrackingMode(int mode) {
        keep("trackingMode", mode);
    }

    public void switchAutoZoomMapLevel(boolean enabled) {
        keep("autoZoom", enabled);
    }

    public void switchShowBackupRoute(boolean show) {
        keep("backupRoute", show);
    }

    public void setShowCar(boolean show) {
        keep("car", show);
    }

    public void setShowCamera(boolean show) {
        keep("camera", show);
    }

    public void setShowCameraDistance(boolean show) {
        keep("cameraDistance", show);
    }

    public void setShowGreyAfterPass(boolean show) {
        keep("greyAfterPass", show);
    }

    public void setShowRoute(boolean show) {
        keep("route", show);
    }

    public void setShowVectorline(boolean show) {
        keep("vectorline", show);
    }

    public void setShowTurnArrow(boolean show) {
        keep("turnArrow", show);
    }

    public void setShowTrafficLights(boolean show) {
        keep("trafficLights", show);
    }

    public void setShowTrafficLightView(boolean show) {
        keep("trafficLightView", show);
    }

    public void setShowDriveCongestion(boolean show) {
        keep("driveCongestion", show);
    }

    public void setShowRouteAnnotation(boolean first, boolean second, boolean third) {
        keep("routeAnnotation", first, second, third);
    }

    public void setWidgetSpeedEffective(boolean effective) {
        keep("widgetSpeed", effective);
    }

    public void setWidgetLaneEffective(boolean effective) {
        keep("widgetLane", effective);
    }

    public void setWidgetCrossEffective(boolean effective) {
        keep("widgetCross", effective);
    }

    public void setWidgetTMCEffective(boolean effective) {
        keep("widgetTmc", effective);
    }

    public void setWidgetOverSpeedPulseEffective(boolean effective) {
        keep("widgetOverSpeedPulse", effective);
    }

    public void setCarCompassRadius(int radius) {
        keep("carCompassRadius", radius);
    }

    public void setVectorlineColor(int color) {
        keep("vectorlineColor", color);
    }

    public void setVectorlineWidth(int width) {
        keep("vectorlineWidth", width);
    }

    public void setCameraDegree(float degree) {
        keep("cameraDegree", degree);
    }

    public void setScreenScale(float scale) {
        keep("screenScale", scale);
    }

    public void setLineWidth(float width) {
        keep("lineWidth", width);
    }

    public void setIsLandscapeScreen(boolean landscape) {
        keep("landscape", landscape);
    }

    public void setTMCStyle(long color, int a, int b, int c, int d, int e, int f) {
        keep("tmcStyle", color, a, b, c, d, e, f);
    }

    public void setTMCRouteStatusColor(long first, long second, long third, long fourth, long fifth, long sixth) {
        keep("tmcRouteStatusColor", first, second, third, fourth, fifth, sixth);
    }

    public void setRouteArrowStyle(CoreRouteArrowStyle style) {
        keep("routeArrowStyle", style.is3d, style.width, style.surfaceColor, style.wallColor);
    }

    public void setDashedLineColor(CoreRouteDashedLineColor color) {
        keep("dashedLineColor", color);
    }

    public void setRouteGreyColor(CoreRoutePassLineColor color) {
        keep("routeGreyColor", color);
    }

    public void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) {
        keep("routeStatusColor", colors);
    }

    public void setPagePadding(CoreMapViewPadding padding) {
        keep("pagePadding", padding);
    }

    public void updateMapViewPadding(CoreMapViewPadding padding) {
        keep("mapViewPadding", padding);
    }

    public void updateMapViewScreenAnchor(float anchorX, float anchorY) {
        keep("screenAnchor", anchorX, anchorY);
    }

    public void updateMapViewIsNight(boolean night) {
        keep("night", night);
    }

    private void keep(String name, Object... values) {
        kept.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
    }

    private static CoreTexture texture(byte[] data, int length, float width, float height) {
        CoreTexture texture = new CoreTexture();
        texture.data = Arrays.copyOf(data, length);
        texture.width = (int) width;
        texture.height = (int) height;
        return texture;
    }
}
