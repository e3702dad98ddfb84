/*
 * Both scale factors are computed once, at class load, from the system display metrics. Example:
 * density 3 gives 1.5, and density 2 gives 1.
 */
package app.navi.lbs;

import android.content.res.Resources;

/**
 * Scales of the SDK's asset images, which are drawn for a screen density of 2.
 */
public final class ImageScaleType {
    /** To the screen's density. */
    public static final float BASE_SCALE = Resources.getSystem().getDisplayMetrics().density / 2f;
    /** The location button's images: at the screen's density too. */
    public static final float FIT = BASE_SCALE;

    private ImageScaleType() {
    }
}
