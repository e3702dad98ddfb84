/* Stand-in for the map renderer's canvas of overlays over the map; nothing is drawn here. */
package app.navi.lbs;

import android.content.Context;
import android.view.View;

public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
