/*
 * Locator that feeds map overlays and the route activity from a location client polling every 2
 * seconds in high-accuracy mode. The constructor loads the stored city code and builds the client,
 * and start begins updates. Each successful fix updates lastLatLng, the marker and circles, the
 * stored city code and the activity's "my location" point. Each fix, good or failed, answers one
 * pending locate request through the callback. stop destroys the client, removes the overlays and
 * drops the activity, and start has no effect after that.
 */
package app.navi.lbs;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.col.navi.LocateCallback;
import com.amap.api.col.navi.Locator;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.amap.api.navi.model.NaviPoi;

/**
 * Shows the current fix as a marker with two accuracy circles, and keeps the last good fix in
 * lastLatLng for getLastPosition().
 */
public final class LocationTracker implements Locator, AMapLocationListener {
    public AmapRouteActivity activity;
    public LocateCallback callback;
    public boolean locateRequested;
    public AMapLocationClient locationClient;
    public AMap map;
    public LatLng lastLatLng;
    public Marker locationMarker;
    public Circle outerCircle;
    public Circle innerCircle;
    /**
     * Static, so it is shared by all trackers. The constructor reloads it from NaviPrefs.
     */
    public static String cityCode;

    @Override
    public final void setLocateRequested(boolean requested) {
        locateRequested = requested;
    }

    @Override
    public final void setCallback(LocateCallback cb) {
        callback = cb;
    }

    /**
     * Has no effect if the client failed to build or stop has already run.
     */
    @Override
    public final void start() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public LocationTracker(AmapRouteActivity activity, AMap map) {
        this.activity = activity;
        this.map = map;
        cityCode = NaviPrefs.getString(activity, "key_city_code", null);
        initLocationClient();
    }

    /**
     * The icon is anchored at its centre, so the fix sits in the middle of the marker.
     */
    public final Marker addLocationMarker(LatLng latLng) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
            ViewInflater.getResources(activity), R.drawable.amap_navi_map_gps_locked));
        return map.addMarker(new MarkerOptions()
            .position(latLng)
            .icon(icon).anchor(0.5f, 0.5f));
    }

    /**
     * The first fix creates the marker and circles with a fixed 3-metre radius and ignores
     * accuracy. Later fixes move the marker and circles and set both radii to the reported
     * accuracy. The two circles differ only in fill alpha (100 against 70) and stroke width (5
     * against 0).
     */
    public final void updateLocation(AMapLocation location) {
        LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
        float accuracy = location.getAccuracy();
        if (locationMarker == null) {
            // First fix: create the marker and the two accuracy circles
            locationMarker = addLocationMarker(target);
            outerCircle = map.addCircle(new CircleOptions().center(target)
                .fillColor(Color.argb(100, 255, 218, 185)).radius(3)
                .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(5));
            innerCircle = map.addCircle(new CircleOptions().center(target)
                .fillColor(Color.argb(70, 255, 218, 185)).radius(3)
                .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(0));
            return;
        }
        locationMarker.setPosition(target);
        outerCircle.setCenter(target);
        outerCircle.setRadius(accuracy);
        innerCircle.setCenter(target);
        innerCircle.setRadius(accuracy);
    }

    public final void initLocationClient() {
        // A failure here is swallowed and leaves locationClient null. start() and stop() check for null,
        // so the tracker then never locates.
        try {
            locationClient = new AMapLocationClient(activity);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Network timeout of 4 seconds, with a fix requested every 2 seconds.
            option.setHttpTimeOut(4000L);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000L);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
            // The circles come with the marker, so they go with it.
            outerCircle.remove();
            innerCircle.remove();
        }
        // After this, onLocationChanged skips the activity's "my location" update.
        activity = null;
    }

    @Override
    public final LatLng getLastPosition() {
        return lastLatLng;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        try {
            // Error code 0 marks a successful fix, and anything else goes to the failure branch.
            if (location.getErrorCode() == 0) {
                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                updateLocation(location);
                String code = location.getCityCode();
                // The city code is written to preferences only when a non-empty code differs from
                // the stored one.
                if (!TextUtils.isEmpty(code) && !code.equals(cityCode)) {
                    cityCode = code;
                    NaviPrefs.putString(activity, "key_city_code", cityCode);
                }
                if (activity != null) {
                    activity.getSearchResult().setMyLocation(new NaviPoi("我的位置", lastLatLng, null));
                }
                // The flag is cleared after reporting, so later fixes don't fire the callback
                // again until setLocateRequested(true) is called.
                if (locateRequested && callback != null) {
                    callback.onLocated(location.getErrorCode(), lastLatLng);
                    locateRequested = false;
                }
            } else {
                // A failed fix still answers a pending request, with its error code and a null
                // position, and clears the flag.
                if (locateRequested && callback != null) {
                    callback.onLocated(location.getErrorCode(), null);
                    locateRequested = false;
                }
                Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " +
                    location.getErrorInfo());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
