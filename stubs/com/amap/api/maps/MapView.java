/* Stand-in for the map SDK's map view: no surface is rendered; the view holds its AMap, reports it
   loaded once created, and hands it the touches it gets. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable load = map::loaded;

    public MapView(Context context) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }

    /** The map loads right after the caller's turn of the main thread. */
    public void onCreate(Bundle savedInstanceState) {
        handler.post(load);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacks(load);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        return true;
    }
}
