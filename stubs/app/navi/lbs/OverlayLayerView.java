/* Stand-in for the map renderer's layer of overlays drawn as views (markers with icon views). The
   stand-in map draws every marker on its GL layer, so this layer holds none: nothing of it is in
   bounds and its points stay as they are. */
package app.navi.lbs;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.interfaces.INativeOverlayLayer;
import com.autonavi.base.amap.mapcore.FPoint;

public class OverlayLayerView extends View implements INativeOverlayLayer {
    public OverlayLayerView(Context context) {
        super(context);
    }

    @Override
    public boolean checkInBounds(String id) {
        return false;
    }

    @Override
    public void getMarkerInfoWindowOffset(String id, FPoint offset) {
    }

    @Override
    public void getOverlayScreenPos(String id, FPoint position) {
    }
}
