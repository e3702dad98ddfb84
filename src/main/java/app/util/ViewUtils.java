/*
 * Measures an Activity's layout in pixels, returning 0 instead of throwing when the activity,
 * window or view is unavailable.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

public class ViewUtils {
    public static int getContentHeight(Activity activity){
        if(activity == null) return 0;
        View decorView = null;
        try {
            decorView = activity.getWindow().getDecorView();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(decorView == null) {
            return 0;
        }
        View contentView = decorView.findViewById(android.R.id.content);
        if(contentView == null){
            return 0;
        }
        // Reads 0 until the view has been laid out.
        return contentView.getHeight();
    }

    public static int getScreenHeight(Activity activity) {
        if(activity == null) return 0;
        int screenHeight = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics reports the full display, including areas used by system decorations
            // such as the navigation bar.
            display.getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        }catch(Exception e){
            e.printStackTrace();
        }
        return screenHeight;
    }
}
