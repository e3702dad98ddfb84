/*
 * An ImageView whose setRotate hands the angle in degrees straight to View.setRotation, which
 * turns the image about its pivot.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The compass: its image turns against the map's bearing.
 */
public class DirectionView extends ImageView {
    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotate(float degrees) {
        setRotation(degrees);
    }
}
