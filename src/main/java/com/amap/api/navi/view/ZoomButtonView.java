/*
 * A vertical LinearLayout that builds its two buttons itself, "+" on top and "-" below. It sets no
 * click handling; callers reach the buttons through the getters and attach their own.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The zoom buttons: "+" above "-".
 */
public class ZoomButtonView extends LinearLayout {
    private final Button zoomInBtn;
    private final Button zoomOutBtn;

    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is set before the buttons are added, so the first added, zoom in,
        // sits on top.
        setOrientation(VERTICAL);
        zoomInBtn = new Button(context);
        zoomInBtn.setText("+");
        zoomOutBtn = new Button(context);
        zoomOutBtn.setText("-");
        addView(zoomInBtn);
        addView(zoomOutBtn);
    }

    public Button getZoomInBtn() {
        return zoomInBtn;
    }

    public Button getZoomOutBtn() {
        return zoomOutBtn;
    }
}
