/*
 * Base for offline map screens: subclasses create their layout, bind views, initialize and
 * refresh. This class holds the owning activity and converts dp values to pixels for it.
 */
package app.ui.offline;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapBaseView {
    public OfflineMapActivity activity = null;

    public abstract void bindView(View view);

    public abstract RelativeLayout createLayout();

    public abstract void initialize();

    public abstract void refresh();

    public final int dpToPx(float dp) {
        // Multiplies by densityDpi/160 and adds 0.5 before truncating, so 10dp at 480dpi gives
        // 10*3+0.5=30.5, then 30. With no activity set, dp is only truncated, so 10.7 gives 10.
        return (int)(this.activity != null ? dp * (((float)this.activity.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT)) + 0.5f : dp);
    }

    public final void setActivity(OfflineMapActivity offlineMapActivity) {
        this.activity = offlineMapActivity;
    }

    public final void showScreen() {
        // setActivity must run first; with the activity still null this throws
        // NullPointerException.
        this.activity.showScr();
    }

    public boolean isSupported() {
        return true;
    }
}
