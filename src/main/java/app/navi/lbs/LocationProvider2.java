/*
 * Combines an AMapLocationClient for location fixes with the platform LocationManager for NMEA
 * sentences, and feeds both to one NaviLocationListener. Fixes arrive in onLocationChanged.
 * Successful ones update the cached latitude, type-1 fixes are remembered for getBearingAt, and
 * every successful fix is forwarded to the callback. NMEA sentences reach the same callback only
 * after registerNmeaListener has been called. Option changes are kept in the shared clientOption
 * and reach the client only when setCacheEnabled or startLocation pushes them.
 */
package app.navi.lbs;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.col.navi.NaviLocationListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 高德SDK GPS数据服务类，网络定位和GPS定位处理。
 */
public final class LocationProvider2 implements AMapLocationListener {
    public LocationManager locationManager;
    /**
     * Declared as Object and cast to OnNmeaMessageListener where it is used. The instance
     * initializer assigns it before the constructor body runs.
     */
    public Object nmeaListener;
    public AMapLocationClient locationClient;
    public NaviLocationListener callback;
    public AMapLocationClientOption clientOption;
    /**
     * Set only by onLocationChanged, for fixes of location type 1, and read by getBearingAt.
     */
    public AMapLocation lastLocation = null;

    {
        nmeaListener = new OnNmeaMessageListener() {
            public void onNmeaMessage(String msg, long ts) {
                // The callback is read on each message, so a callback set after registration still
                // receives later sentences.
                if (callback != null) {
                    callback.onNmeaReceived(ts, msg);
                }
            }
        };
    }


    public LocationProvider2(Context context) {
        // If creating the client throws, the error is printed and locationClient stays null. Every
        // method that checks it then does nothing.
        try {
            //初始化client
            this.locationClient = new AMapLocationClient(context);
            this.locationClient.setLocationListener(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // These options are only stored here. They take effect on the next setCacheEnabled or
        // startLocation call.
        this.clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(false);
        clientOption.setOffset(true);
    }

    /**
     * Static accessor that lets NmeaForwarder reach the callback of a given provider.
     */
    public static NaviLocationListener getCallback(LocationProvider2 provider) {
        return provider.callback;
    }

    public final void registerNmeaListener() {
        try {
            if (this.locationManager != null) {
                // The handler is bound to the main looper, so NMEA sentences are delivered on the
                // main thread. Any Throwable is printed and swallowed, leaving no listener
                // registered.
                this.locationManager.addNmeaListener((OnNmeaMessageListener) this.nmeaListener, new Handler(Looper.getMainLooper()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 与最近一次GPS定位点距离小于50时返回其方向，否则返回0.1111标记值
     */
    public final float getBearingAt(double lat, double lon) {
        if (lastLocation == null) {
            return 0.1111f;
        }
        // For example, a computed distance of 30 returns the last fix's bearing, while 50 or more
        // returns the 0.1111f marker.
        float dis = SdkUtils.calculateDistance(
                new NaviLatLng(lat, lon), new NaviLatLng(lastLocation.getLatitude(), lastLocation.getLongitude())
        );
        if (dis < 50) {
            return lastLocation.getBearing();
        } else {
            return 0.1111f;
        }
    }

    public final void unregisterNmeaListener() {
        try {
            if (this.locationManager != null) {
                this.locationManager.removeNmeaListener((OnNmeaMessageListener) this.nmeaListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void startDefaultLocation() {
        // Uses an interval of 1000 ms.
        startLocation(1000L);
    }

    public final void setCacheEnabled(boolean enabled) {
        if (locationClient != null) {
            //设置是否开启缓存
            clientOption.setLocationCacheEnable(enabled);
            locationClient.setLocationOption(clientOption);
        }
    }

    public final AMapLocation getLastLocation() {
        if (locationClient != null) {
            // Asks the client for its last known location. This can differ from lastLocation,
            // which keeps only type-1 fixes.
            return locationClient.getLastKnownLocation();
        }
        return null;
    }

    public final void setCallback(NaviLocationListener callback) {
        this.callback = callback;
    }

    public final void destroy() {
        // Only the client is torn down here. The NMEA listener and the callback stay as they are.
        if (this.locationClient != null) {
            this.locationClient.unRegisterLocationListener(this);
            this.locationClient.onDestroy();
        }
    }

    @TargetApi(24)
    public final void startLocation(long intervalMs) {
        if (this.locationClient != null) {
            // Overwrites only the interval. The cache flag and the constructor settings carry over
            // into the option pushed here.
            clientOption.setInterval(intervalMs);
            this.locationClient.setLocationOption(clientOption);
            this.locationClient.startLocation();
        }
    }

    public final void stopLocation() {
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
        }
    }


    /**
     * 定位回调处理
     */
    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Error code 0 means success. Any other code is only logged, and the callback does not
        // hear about it.
        if (aMapLocation.getErrorCode() == 0) {
            // The cached latitude is updated for every successful fix, whatever its type.
            NaviLocationHolder.setCachedLatitude(aMapLocation.getLatitude());
            aMapLocation.toString();
            // Only type-1 fixes replace lastLocation, so getBearingAt compares against the most
            // recent fix of that type.
            if (aMapLocation.getLocationType()==1)
                lastLocation = aMapLocation;
            if (this.callback != null) {
                this.callback.onLocationChanged(aMapLocation);
            }
        } else {
            Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

}
