/*
 * Changes window and decor flags of an activity so that it paints its own status bar and picks the
 * icon shade. Both methods read the current system UI flags and change only their own bit, so
 * calls can be made in either order.
 */
package app.media;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for activities that draw their own status bar colour.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Lets the window paint the status bar (not translucent) and keeps the layout stable when the
     * bars change; the other UI flags stay as they are.
     */
    public static void applyImmersive(Activity activity) {
        Window window = activity.getWindow();
        // The window paints the status bar with its own colour only when the bar is not
        // translucent, which is why this flag is cleared before the next is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing into the current value keeps any flags that are already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Light mode gives dark status bar icons, for a light status bar colour.
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light bit is cleared, and the other flags stay as they are.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
