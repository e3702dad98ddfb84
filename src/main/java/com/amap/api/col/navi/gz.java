package com.amap.api.col.navi;

import com.amap.api.location.AMapLocation;

/**
 * Receives what the SDK's own location provider produces: fixes and NMEA sentences.
 */
public interface gz {

    void a(AMapLocation location);

    void a(long timestamp, String nmea);
}
