/*
 * Builds a vertical strip of two text buttons, zoom in above zoom out, each animating the map
 * delegate's camera with an update made once in the constructor. The owner pushes the camera's
 * zoom into setZoomLevel (or setLevel), which disables and fades each button at its end of the
 * range. setControlsEnabled hides the whole strip and recycle drops its children.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

import app.navi.lbs.CameraUpdateFactory2;

/**
 * The map's zoom buttons: "+" and "-" zoom the camera one level; each is off (faded) at its end of
 * the map's zoom range.
 */
public final class ZoomControlView extends LinearLayout {
    public final IAMapDelegate mapDelegate;
    public final TextView zoomInButton;
    public final TextView zoomOutButton;

    public ZoomControlView(Context context, IAMapDelegate mapDelegate) {
        super(context);
        this.mapDelegate = mapDelegate;
        setOrientation(VERTICAL);
        zoomInButton = addButton(context, "+", CameraUpdateFactory2.createZoomInUpdate());
        zoomOutButton = addButton(context, "-", CameraUpdateFactory2.createZoomOutUpdate());
    }

    /**
     * The button is added to this layout before it is returned, so call order sets the stacking:
     * the first call ends up on top.
     */
    private TextView addButton(Context context, String text, AbstractCameraUpdateMessage update) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(24);
        button.setTextColor(Color.DKGRAY);
        button.setBackgroundColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setMinimumWidth(96);
        button.setMinimumHeight(96);
        // Every click sends the same update object that was built for this button.
        button.setOnClickListener(v -> mapDelegate.animateCamera(update));
        addView(button);
        return button;
    }

    /** The camera's zoom: a button that can go no further is off. */
    public void setZoomLevel(float zoom) {
        zoomInButton.setEnabled(zoom < AMap.MAX_ZOOM);
        // Alpha is read back from isEnabled, so this must follow the setEnabled line; at a zoom
        // equal to AMap.MAX_ZOOM the zoom-in button is disabled and drawn at 0.4.
        zoomInButton.setAlpha(zoomInButton.isEnabled() ? 1f : 0.4f);
        zoomOutButton.setEnabled(zoom > AMap.MIN_ZOOM);
        zoomOutButton.setAlpha(zoomOutButton.isEnabled() ? 1f : 0.4f);
    }

    public void setLevel(int level) {
        setZoomLevel(level);
    }

    public void setControlsEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void recycle() {
        removeAllViews();
    }
}
