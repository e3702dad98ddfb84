/*
 * Static helpers and shared state for the navigation layer: the application context held by
 * ViewInflater, language settings, private storage folders, coordinate checks, bearings, dp
 * conversion and one route-progress dialog. All state lives in static fields, so every caller
 * shares one dialog and one overview-button flag. handleTouch clears that flag when a map touch
 * ends. The dialog methods create and dismiss an Android dialog, so they belong on the UI thread.
 * Several helpers simply forward to FormatUtils or NaviUtils, and their results are whatever those
 * return.
 */
package app.navi.lbs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.io.File;

import app.util.FormatUtils;
import app.util.NaviUtils;

/**
 * The SDK's shared values and geometry: context, language, folders, distances and bearings.
 */
public final class SdkUtils {
    /** Whether the app's own cloud control config is used. */
    public static boolean cloudControlEnabled = false;
    /**
     * Language is kept both as a number and as a locale string. The two are separate fields, and
     * nothing here keeps them in step.
     */
    public static int appLangType = 0;
    public static String appLangStr = "zh_CN";
    /** The SDK key handed to the native engine; none is set in this app. */
    public static String sdkKey = "";
    /** Set while an overview button is held down (its long click), until the next touch ends. */
    public static boolean longClickFlag = false;
    /** Shown over a page while its route is calculated. */
    private static ProgressDialog routeProgress;

    private SdkUtils() {
    }

    /** The application context NaviWrapper gave ViewInflater. */
    public static Context getAppContext() {
        return ViewInflater.context;
    }

    /** The product whose engine info is looked up. */
    public static String getConfigKey() {
        return "navi";
    }

    /** files/amap/navi/name/, made when missing. */
    public static String getDirPath(Context context, String name) {
        // The path is built under the app's private files directory, so no storage permission is
        // involved.
        File dir = new File(context.getFilesDir(), "amap" + File.separator + "navi" + File.separator + name);
        // The result of mkdirs is ignored. The path is returned whether the folder already
        // existed, was just made or could not be made.
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly. For example, the name
        // "tts" gives ".../files/amap/navi/tts/".
        return dir.getAbsolutePath() + File.separator;
    }

    /** A coordinate within range that is not 0,0. */
    public static boolean isLatLngValid(NaviLatLng point) {
        // The bounds are inclusive, and exactly 0,0 is rejected. For example, (91, 10) and (0, 0)
        // fail, while (0, 10) and (90, 180) pass.
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180
                && !(point.getLatitude() == 0 && point.getLongitude() == 0);
    }

    /** Great-circle distance in metres. */
    public static float calculateDistance(NaviLatLng a, NaviLatLng b) {
        return NaviUtils.calcDistance(a, b);
    }

    /** Initial bearing from a to b in degrees, 0 to 360 clockwise from north. */
    public static float calcBearing(LatLng a, LatLng b) {
        // This is the forward-azimuth formula. Only the longitude difference enters it, so
        // crossing the prime meridian needs no special case.
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        // atan2 gives -180 to 180, and adding 360 then taking the remainder maps that to 0 up to
        // 360. East along the equator, (0,0) to (0,1), gives y = sin 1° and x = 0, so the bearing
        // is 90. West, (0,0) to (0,-1), gives -90, and (-90+360)%360 = 270.
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** Pixels of the given dp on the context's screen. */
    public static int dp(Context context, int dp) {
        return FormatUtils.dpToPx(context, dp);
    }

    /** The overview button's long click goes to the navigation view. */
    public static void bindOverviewButton(Handler handler, View button, View.OnLongClickListener listener) {
        button.setOnLongClickListener(listener);
    }

    /** A touch on the map that ends (up or cancel) ends a held overview button. */
    public static void handleTouch(Activity activity, AMap map, MotionEvent event) {
        // Any other action, such as a move or a further pointer down, leaves the flag as it is.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            longClickFlag = false;
        }
    }

    /** The core numbers calculation types as the public results do. */
    public static int convertCalcRouteType(int type) {
        return type;
    }

    /** A distance for display: whole metres below 1 km, else kilometres with one decimal. */
    public static String formatDistance(int metres) {
        return FormatUtils.formatDistance(metres);
    }

    /** Shows over the page that a route is being calculated, until dismissRouteProgress. */
    public static void showRouteProgress(Activity activity) {
        // Any dialog already showing is dismissed first, so a second call replaces the first
        // dialog rather than stacking on it.
        dismissRouteProgress(activity);
        routeProgress = new ProgressDialog(activity);
        routeProgress.setMessage("正在计算路线…");
        routeProgress.show();
    }

    /** Takes away what showRouteProgress showed. */
    public static void dismissRouteProgress(Activity activity) {
        // The null check makes a dismiss without an earlier show, or a repeated dismiss, do
        // nothing. Clearing the field lets the next show start afresh.
        if (routeProgress != null) {
            routeProgress.dismiss();
            routeProgress = null;
        }
    }
}
