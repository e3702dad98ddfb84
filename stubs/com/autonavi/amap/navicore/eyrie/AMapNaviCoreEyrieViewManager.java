/* Stand-in for the native eyrie view manager, which draws the route, the car and the guidance
   widgets into the map. Nothing is drawn here: the manager keeps the custom images and the eagle
   map's place, and answers from them (custom images, clicks on the eagle map); the drawing
   settings are accepted and ignored. */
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

    private final Map<String, CoreTexture> images = new HashMap<>();
    private boolean eagleMapEffective;
    private float eagleX;
    private float eagleY;

    public void nativeDestroy() {
        images.clear();
    }

    // Set-up, map binding, input and frame work: nothing is drawn, so there is nothing to do.

    public void nativeInit(AMapNaviCoreEyrieObserver observer, float density, int engineId, boolean styleEnabled) {
    }

    public void activate(long mapController) {
    }

    public void deactivate() {
    }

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
        return data != null && !data.isEmpty();
    }

    // Drawing settings: accepted and ignored.

    public void setWidgetFrame(int widgetId, int x, int y, int width, int height) { }

    public void switchShowMode(int mode) { }

    public void switchTrackingMode(int mode) { }

    public void switchAutoZoomMapLevel(boolean enabled) { }

    public void switchShowBackupRoute(boolean show) { }

    public void setShowCar(boolean show) { }

    public void setShowCamera(boolean show) { }

    public void setShowCameraDistance(boolean show) { }

    public void setShowGreyAfterPass(boolean show) { }

    public void setShowRoute(boolean show) { }

    public void setShowVectorline(boolean show) { }

    public void setShowTurnArrow(boolean show) { }

    public void setShowTrafficLights(boolean show) { }

    public void setShowTrafficLightView(boolean show) { }

    public void setShowDriveCongestion(boolean show) { }

    public void setShowRouteAnnotation(boolean first, boolean second, boolean third) { }

    public void setWidgetSpeedEffective(boolean effective) { }

    public void setWidgetLaneEffective(boolean effective) { }

    public void setWidgetCrossEffective(boolean effective) { }

    public void setWidgetTMCEffective(boolean effective) { }

    public void setWidgetOverSpeedPulseEffective(boolean effective) { }

    public void setCarCompassRadius(int radius) { }

    public void setVectorlineColor(int color) { }

    public void setVectorlineWidth(int width) { }

    public void setCameraDegree(float degree) { }

    public void setScreenScale(float scale) { }

    public void setLineWidth(float width) { }

    public void setIsLandscapeScreen(boolean landscape) { }

    public void setTMCStyle(long color, int a, int b, int c, int d, int e, int f) { }

    public void setTMCRouteStatusColor(long first, long second, long third, long fourth, long fifth, long sixth) { }

    public void setRouteArrowStyle(CoreRouteArrowStyle style) { }

    public void setDashedLineColor(CoreRouteDashedLineColor color) { }

    public void setRouteGreyColor(CoreRoutePassLineColor color) { }

    public void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) { }

    public void setPagePadding(CoreMapViewPadding padding) { }

    public void updateMapViewPadding(CoreMapViewPadding padding) { }

    public void updateMapViewScreenAnchor(float anchorX, float anchorY) { }

    public void updateMapViewIsNight(boolean night) { }

    private static CoreTexture texture(byte[] data, int length, float width, float height) {
        CoreTexture texture = new CoreTexture();
        texture.data = Arrays.copyOf(data, length);
        texture.width = (int) width;
        texture.height = (int) height;
        return texture;
    }
}
