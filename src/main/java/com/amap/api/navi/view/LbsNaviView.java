/*
 * Adds the navigation page's own parts to the map view. onCreate(Activity, Bundle) records the
 * activity, which the exit dialog and back use later, and then runs the map's own onCreate. Custom
 * views are stacked on the map as full-width children placed by gravity. App markers are kept in
 * markers under each options id, so add, move and remove all find the same Marker.
 */
package com.amap.api.navi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AMapNaviView;

import java.util.HashMap;
import java.util.Map;

/**
 * The navigation page's view (LbsNaviPage): the navigation map, the app's own views over it (top,
 * middle, bottom), the app's markers by id, and the question before leaving.
 */
public class LbsNaviView extends AMapNaviView {
    /**
     * Null until onCreate(Activity, Bundle) runs, and showExitDialog and back dereference it.
     */
    public Activity activity;
    public final Map<String, Marker> markers = new HashMap<>();

    public LbsNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        onCreate(savedInstanceState);
    }

    /** The running navigation's type (1 GPS, 2 emulator, -1 none), for the page to go on with. */
    public void onSaveInstanceState(Bundle outState) throws AMapException {
        // Only the navigation type is stored, under the key "navi_mode", and AMapException from
        // getInstance goes on to the caller.
        outState.putInt("navi_mode", AMapNavi.getInstance(getContext()).getNaviType());
    }

    public void setCustomNaviView(View view) {
        addCustomView(view, Gravity.TOP);
    }

    public void setCustomMiddleView(View view) {
        addCustomView(view, Gravity.CENTER_VERTICAL);
    }

    public void setCustomNaviBottomView(View view) {
        addCustomView(view, Gravity.BOTTOM);
    }

    private void addCustomView(View view, int gravity) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    /** Asks before leaving the page. */
    public void showExitDialog() {
        // The negative button has no listener, so it only closes the dialog; the positive button
        // finishes the activity through back.
        new AlertDialog.Builder(activity).setMessage("确定退出导航吗？")
                .setPositiveButton("退出", (dialog, which) -> back())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Leaves the page. */
    public void back() {
        activity.finish();
    }

    public void addPositionMarker(AMapNaviMarkerOptions options) {
        // Because the old marker is removed first, adding the same id twice takes the earlier
        // marker off the map instead of leaving it there untracked.
        removePositionMarker(options);
        markers.put(options.getId(), getMap().addMarker(new MarkerOptions().position(options.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(options.getIcon()))));
    }

    public void updateMarkerPosition(AMapNaviMarkerOptions options) {
        // An id that was never added, or was already removed, is ignored.
        Marker marker = markers.get(options.getId());
        if (marker != null) {
            marker.setPosition(options.getPosition());
        }
    }

    public void removePositionMarker(AMapNaviMarkerOptions options) {
        // Removing forgets the id and also takes the marker off the map; an unknown id does
        // nothing.
        Marker marker = markers.remove(options.getId());
        if (marker != null) {
            marker.remove();
        }
    }
}
