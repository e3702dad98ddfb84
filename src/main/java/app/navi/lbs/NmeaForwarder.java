/*
 * Adapts the GpsStatus.NmeaListener interface to a provider: each sentence goes to the provider's
 * current callback and is dropped when none is set.
 */
package app.navi.lbs;

import android.location.GpsStatus;

/**
 * Wrapper for NMEA listener
 */
public final class NmeaForwarder implements GpsStatus.NmeaListener {
    public final LocationProvider2 provider;

    public NmeaForwarder(LocationProvider2 locationProvider) {
        this.provider = locationProvider;
    }

    @Override
    public final void onNmeaReceived(long timestamp, String message) {
        if (LocationProvider2.getCallback(provider) != null) {
            LocationProvider2.getCallback(provider).onNmeaReceived(timestamp, message);
        }
    }
}
