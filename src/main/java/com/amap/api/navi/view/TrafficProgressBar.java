/*
 * A plain View with no drawing of its own; as it stands it shows only its background.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The traffic along the rest of the route, as a bar.
 */
public class TrafficProgressBar extends View {
    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
