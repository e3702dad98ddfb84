/* Stand-in for the map SDK's map view: no surface is rendered; the view holds its AMap and the
   map's widget layer (MapOverlayViewGroup: info windows, compass, zoom and location buttons),
   reports the map loaded once created, and hands it its size and the touches it gets. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.col.navi.MapOverlayViewGroup;

import app.navi.lbs.InfoWindowAdapterManager;
import app.navi.lbs.OverlayLayerView;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable load = map::loaded;

    public MapView(Context context) {
        super(context);
        MapOverlayViewGroup widgets = new MapOverlayViewGroup(context, map, map, new OverlayLayerView(context));
        InfoWindowAdapterManager infoWindows = new InfoWindowAdapterManager(context);
        widgets.setInfoWindowAdapterManager(infoWindows);
        addView(widgets, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map.attach(this, widgets, infoWindows);
    }

    public AMap getMap() {
        return map;
    }

    /** The map loads right after the caller's turn of the main thread. */
    public void onCreate(Bundle savedInstanceState) {
        handler.post(load);
    }

    /**
     * Empty in this stub, unlike the SDK's MapView, which resumes map drawing here and pauses it
     * in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacks(load);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        map.changeSize(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        return true;
    }
}
