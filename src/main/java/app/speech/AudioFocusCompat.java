package app.speech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;

public class AudioFocusCompat {
    public static int minSdkForFocus = 9;
    public static int minSdkForLayer = 14;

    /**
     * Below API level 14 the view is left unchanged.
     */
    public static void enableSoftwareLayer(View view) {
        if (Build.VERSION.SDK_INT >= minSdkForLayer) {
            AudioFocusHelper.useSoftwareLayer(view);
        }
    }

    /**
     * Focus is requested only when enabled is true and the API level is at least 9; enabled must
     * be non-null because it is unboxed. Returns false when skipped, else the helper's result.
     */
    public static boolean requestFocus(Context context, Boolean enabled, AudioManager.OnAudioFocusChangeListener listener) {
        if (enabled.booleanValue() && Build.VERSION.SDK_INT >= minSdkForFocus) {
            return AudioFocusHelper.requestFocus(context, listener);
        }
        return false;
    }

    /**
     * Returns false when skipped, else the helper's result.
     */
    public static boolean abandonFocus(Context context, Boolean enabled, AudioManager.OnAudioFocusChangeListener listener) {
        return enabled.booleanValue() && Build.VERSION.SDK_INT >= minSdkForFocus ? AudioFocusHelper.abandonFocus(context, listener) : false;
    }
}
