/*
 * A TextView with no behaviour of its own; the page attaches the click handling and the text.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The button that shows the whole route (show mode 2) and locks the car again.
 */
public class OverviewButtonView extends TextView {
    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
