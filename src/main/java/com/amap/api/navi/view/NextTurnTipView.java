/*
 * An ImageView with no behaviour of its own; the caller sets the turn image on it like on any
 * ImageView.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The turn to take next, as the image it is given.
 */
public class NextTurnTipView extends ImageView {
    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
