/*
 * A camera update that shifts the map centre by pixel offsets. The screen point offset from the
 * view centre becomes the new centre in map coordinates, so xPixel 50 centres what showed 50
 * pixels to the right.
 */
package app.navi.lbs;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.base.ae.gmap.GLMapState;

/**
 * Moves the map by screen pixels: what shows xPixel, yPixel from the centre comes to the centre.
 */
public final class ScrollUpdateMessage extends AbstractCameraUpdateMessage {

    @Override
    public void runCameraUpdate(GLMapState state) {
        DPoint center = state.fromScreen(state.width / 2f + xPixel, state.height / 2f + yPixel);
        state.centerX = center.x;
        state.centerY = center.y;
    }
}
