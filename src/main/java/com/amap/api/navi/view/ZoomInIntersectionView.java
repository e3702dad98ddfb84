/*
 * An ImageView with no behaviour of its own; the caller sets the enlarged junction picture on it.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The enlarged picture of the next junction, as the image it is given.
 */
public class ZoomInIntersectionView extends ImageView {
    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
