/*
 * A TextView showing the ground distance covered by 100 pixels. The value is recomputed from the
 * map delegate's camera whenever recycle runs. The view starts hidden, and setScaleEnabled(true)
 * shows it and measures at once.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

/**
 * The map's scale: how far 100 pixels reach on the ground at the camera's zoom and latitude. Off
 * until the map turns it on.
 */
public final class ScaleView extends TextView {
    /** Metres in one pixel at zoom 0 on the equator (256-pixel tiles). */
    private static final double METRES_PER_PIXEL = 156543.034;
    public final IAMapDelegate mapDelegate;

    public ScaleView(Context context, IAMapDelegate mapDelegate) {
        super(context);
        this.mapDelegate = mapDelegate;
        setTextColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    /** Measures again from the camera. */
    public void recycle() {
        CameraPosition camera = mapDelegate.getCameraPosition();
        // Web-Mercator ground resolution, which halves with each zoom step and shrinks with
        // cos(latitude). Example: zoom 10 at the equator gives 100 × 156543.034 / 1024 ≈ 15287.
        double metres = 100 * METRES_PER_PIXEL * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom);
        setText(SdkUtils.formatDistance((int) Math.round(metres)));
    }

    public void setScaleEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : GONE);
        if (enabled) {
            // Hiding the view doesn't re-measure, so the text is refreshed only when the scale is
            // enabled again or recycle is called.
            recycle();
        }
    }

    public void destroy() {
        setText(null);
    }
}
