/*
 * A TextView whose only addition, setIsTrafficOpen, maps the traffic state onto the view's
 * selected state, so a selector drawable can show it.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The button that turns the traffic layer on and off; it shows as selected while traffic is on.
 */
public class TrafficButtonView extends TextView {
    public TrafficButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTrafficOpen(boolean open) {
        setSelected(open);
    }
}
