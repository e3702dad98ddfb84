/* Stand-in for the map SDK's map (the renderer is not rebuilt): it keeps its type, traffic switch,
   camera and markers, applies camera updates at once and tells its listeners and its widget layer
   (the info window is redrawn on the main handler, as a renderer redraws on its next frame),
   and draws nothing (drawing settings are accepted and ignored). It is also the renderer's delegate and GL overlay layer for the widget layer:
   markers are projected with the camera (Web Mercator), info windows sit on their icons' top. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.col.navi.IInfoWindowHost;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.ae.gmap.listener.AMapWidgetListener;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.FPoint;
import com.autonavi.base.amap.mapcore.MapConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import app.navi.lbs.InfoWindowAdapterManager;

public class AMap implements IAMapDelegate, IGlOverlayLayer {
    /** The zoom levels the map shows. */
    public static final float MIN_ZOOM = 3f;
    public static final float MAX_ZOOM = 20f;
    private static long nextController = 1;

    private final long nativeMapController = nextController++;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private int mapType = 1;
    private boolean trafficEnabled;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MapConfig mapConfig = new MapConfig();
    private final GLMapEngine engine = new GLMapEngine();
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    private int nextMarker = 1;
    private int width;
    private int height;
    private boolean loaded;
    private boolean myLocationEnabled;
    private View view;
    private IInfoWindowHost widgets;
    private InfoWindowAdapterManager infoWindows;
    private AMapWidgetListener widgetListener;

    public long getNativeMapController() {
        return nativeMapController;
    }

    /** The one map engine of this process. */
    public int getNativeMapEngineID() {
        return 1;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setNaviLabelEnable(boolean enabled, int labelCount, int labelType) {
    }

    /**
     * The fps is ignored because nothing is drawn, while the public AMap limits its redraw rate to
     * it.
     */
    public void setRenderFps(int fps) {
    }

    /** The screen point the camera target is drawn at. */
    public void setPointToCenter(int x, int y) {
    }

    /**
     * The renderer is neither kept nor ever called here, while the public AMap calls it on its GL
     * thread for each frame it draws.
     */
    public void setCustomRenderer(CustomRenderer renderer) {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(cameraPosition));
    }

    /** The message changes the engine's view state, which becomes the camera. */
    @Override
    public void moveCamera(AbstractCameraUpdateMessage update) {
        GLMapState state = getMapProjection();
        update.runCameraUpdate(state);
        setCamera(state.toCameraPosition());
    }

    @Override
    public void animateCamera(AbstractCameraUpdateMessage update) {
        moveCamera(update);
    }

    private void setCamera(CameraPosition position) {
        cameraPosition = position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
        if (widgets != null) {
            widgets.onCameraChanged(position);
            mainHandler.post(widgets::redrawInfoWindow);
        }
        if (widgetListener != null) {
            widgetListener.invalidateZoomController(position.zoom);
            widgetListener.invalidateCompassView();
            widgetListener.invalidateScaleView();
        }
    }

    /** Nothing is drawn, so an animation ends at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored, and onFinish runs before this method returns, while the public AMap
     * animates over the duration and then calls onFinish, or calls onCancel when the animation is
     * interrupted.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + nextMarker++, options);
        markers.put(marker.getId(), marker);
        return marker;
    }

    /**
     * The circle is neither kept by the map nor drawn, while the public AMap adds it to the map it
     * shows.
     */
    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    /** Views for the info windows of markers; the map's own window (title over snippet) without one. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindows.setInfoWindowAdapter(adapter);
    }

    /** Marker: its info window is shown by the widget layer, drawn on the next frame. */
    public void showInfoWindow(Marker marker) {
        widgets.showInfoWindow(marker);
        mainHandler.post(widgets::redrawInfoWindow);
    }

    public void hideInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown()) {
            widgets.hideInfoWindow();
        }
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker.getId());
    }

    /** MapView: the view the map shows in, and its widget layer. */
    void attach(View view, IInfoWindowHost widgets, InfoWindowAdapterManager infoWindows) {
        this.view = view;
        this.widgets = widgets;
        this.infoWindows = infoWindows;
        uiSettings.attach(widgets);
    }

    /** MapView: the map is ready; the widget layer makes its widgets. */
    void loaded() {
        loaded = true;
        if (widgets != null) {
            widgets.initDeferredViews();
        }
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /** MapView: a touch on the map. */
    void touched(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    @Override
    public View getGLMapView() {
        return null;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public MapConfig getMapConfig() {
        return mapConfig;
    }

    @Override
    public GLMapState getMapProjection() {
        return new GLMapState(cameraPosition, width, height);
    }

    /** The watermark sits at the bottom left. */
    @Override
    public IPoint getWaterMarkerPositon() {
        IPoint point = IPoint.obtain();
        point.y = height;
        return point;
    }

    @Override
    public void changeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setMapWidgetListener(AMapWidgetListener listener) {
        widgetListener = listener;
    }

    @Override
    public int getMaskLayerType() {
        return -1;
    }

    /** No indoor maps here. */
    @Override
    public boolean canShowIndoorSwitch() {
        return false;
    }

    @Override
    public boolean isMaploaded() {
        return loaded;
    }

    @Override
    public float getZoomLevel() {
        return cameraPosition.zoom;
    }

    @Override
    public GLMapEngine getGLMapEngine() {
        return engine;
    }

    @Override
    public float getCameraDegree(int engineId) {
        return cameraPosition.tilt;
    }

    @Override
    public float getMapAngle(int engineId) {
        return cameraPosition.bearing;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (widgets != null) {
            widgets.setLocationButtonEnabled(enabled);
        }
    }

    /** The newest fix that android.location knows, while the my-location layer is on. */
    @Override
    public Location getMyLocation() {
        try {
            return myLocationEnabled ? new AMapLocationClient(view.getContext()).getLastKnownLocation() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showMyLocationOverlay(Location location) {
    }

    @Override
    public boolean checkInBounds(String id) {
        Marker marker = markers.get(id);
        if (marker == null || !marker.getOptions().isVisible()) {
            return false;
        }
        FPoint point = FPoint.obtain();
        getOverlayScreenPos(id, point);
        return point.x >= 0 && point.x <= width && point.y >= 0 && point.y <= height;
    }

    /** The info window's bottom centre is the icon's top centre. */
    @Override
    public void getMarkerInfoWindowOffset(String id, FPoint offset) {
        MarkerOptions options = markers.get(id).getOptions();
        BitmapDescriptor icon = options.getIcon();
        offset.x = icon == null ? 0 : (0.5f - options.getAnchorU()) * icon.getWidth();
        offset.y = icon == null ? 0 : -options.getAnchorV() * icon.getHeight();
    }

    @Override
    public void getOverlayScreenPos(String id, FPoint position) {
        LatLng at = markers.get(id).getPosition();
        DPoint pixels = VirtualEarthProjection.latLongToPixelsDouble(at.latitude, at.longitude, 20);
        FPoint screen = getMapProjection().toScreen(pixels.x, pixels.y);
        position.x = screen.x;
        position.y = screen.y;
    }

    @Override
    public Object getNativeProperties(String id, String name, Object[] args) {
        Marker marker = markers.get(id);
        if (marker != null && "setInfoWindowShown".equals(name)) {
            marker.setInfoWindowShown((Boolean) args[0]);
        }
        return null;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }
}
