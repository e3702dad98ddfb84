package com.amap.api.col.navi;

import com.amap.api.location.AMapLocation;

/**
 * Receives what the SDK's own location provider produces: fixes and NMEA sentences.
 */
public interface NaviLocationListener {

    void onLocationChanged(AMapLocation location);

    void onNmeaReceived(long timestamp, String nmea);
}
