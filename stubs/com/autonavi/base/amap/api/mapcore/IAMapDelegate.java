/* Stand-in for the map renderer's delegate, as far as the widget layer (MapOverlayViewGroup and its
   widgets) calls it; the stand-in map (AMap) is one. */
package com.autonavi.base.amap.api.mapcore;

import android.location.Location;
import android.os.Handler;
import android.view.View;

import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.ae.gmap.listener.AMapWidgetListener;
import com.autonavi.base.amap.mapcore.MapConfig;

public interface IAMapDelegate {
    /** The GL surface, when the map draws on one. */
    View getGLMapView();

    Handler getMainHandler();

    MapConfig getMapConfig();

    /** The current view state (camera and size). */
    GLMapState getMapProjection();

    /** Where the map's watermark sits, in view pixels. */
    IPoint getWaterMarkerPositon();

    void changeSize(int width, int height);

    void setMapWidgetListener(AMapWidgetListener listener);

    UiSettings getUiSettings();

    /** -1 when no mask layer covers the map. */
    int getMaskLayerType();

    boolean canShowIndoorSwitch();

    boolean isMaploaded();

    CameraPosition getCameraPosition();

    float getZoomLevel();

    void moveCamera(AbstractCameraUpdateMessage update);

    void animateCamera(AbstractCameraUpdateMessage update);

    GLMapEngine getGLMapEngine();

    /** Tilt of the map's camera, in degrees. */
    float getCameraDegree(int engineId);

    /** Bearing of the map, in degrees. */
    float getMapAngle(int engineId);

    void setMyLocationEnabled(boolean enabled);

    Location getMyLocation();

    void showMyLocationOverlay(Location location);
}
