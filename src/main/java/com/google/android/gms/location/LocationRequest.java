/*
 * Describes a request for location updates: priority, update intervals, expiry, update count,
 * minimum displacement, batching wait and whether to wait for an accurate fix. It is an immutable
 * value written to a Parcel under safe-parcel fields 1 to 9, in constructor order.
 * LocationRequestCreator is the creator for reading it back, and LocationSettingsRequest carries a
 * list of these.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.LocationRequestCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * What location updates a client asks for: the priority (100 high accuracy, 102 balanced, 104 low
 * power, 105 passive), how often, how many and how precise.
 */
public final class LocationRequest extends AbstractSafeParcelable {
    /**
     * Only two of the priorities in the class comment have constants here. The others have to be
     * passed as plain ints.
     */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_NO_POWER = 105;
    public static final Parcelable.Creator<LocationRequest> CREATOR = new LocationRequestCreator();

    /**
     * This is not checked against the known priority values, so any int is stored and written.
     */
    public final int priority;
    public final long intervalMillis;
    public final long fastestIntervalMillis;
    /**
     * This flag travels as its own field 4 next to fastestIntervalMillis, so the receiver gets the
     * interval and the flag separately.
     */
    public final boolean explicitFastestInterval;
    public final long expireAtMillis;
    public final int numUpdates;
    public final float smallestDisplacementMeters;
    public final long maxWaitTimeMillis;
    public final boolean waitForAccurateLocation;

    /**
     * There is no validation. Negative intervals, a zero numUpdates, or a fastest interval larger
     * than intervalMillis are all kept as given.
     */
    public LocationRequest(int priority, long intervalMillis, long fastestIntervalMillis, boolean explicitFastestInterval, long expireAtMillis, int numUpdates, float smallestDisplacementMeters, long maxWaitTimeMillis, boolean waitForAccurateLocation) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.fastestIntervalMillis = fastestIntervalMillis;
        this.explicitFastestInterval = explicitFastestInterval;
        this.expireAtMillis = expireAtMillis;
        this.numUpdates = numUpdates;
        this.smallestDisplacementMeters = smallestDisplacementMeters;
        this.maxWaitTimeMillis = maxWaitTimeMillis;
        this.waitForAccurateLocation = waitForAccurateLocation;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Each field's id is its position in the constructor, from priority as 1 to
        // waitForAccurateLocation as 9. The reading side relies on these ids.
        SafeParcelWriter.writeInt(dest, 1, priority);
        SafeParcelWriter.writeLong(dest, 2, intervalMillis);
        SafeParcelWriter.writeLong(dest, 3, fastestIntervalMillis);
        SafeParcelWriter.writeBoolean(dest, 4, explicitFastestInterval);
        SafeParcelWriter.writeLong(dest, 5, expireAtMillis);
        SafeParcelWriter.writeInt(dest, 6, numUpdates);
        SafeParcelWriter.writeFloat(dest, 7, smallestDisplacementMeters);
        SafeParcelWriter.writeLong(dest, 8, maxWaitTimeMillis);
        SafeParcelWriter.writeBoolean(dest, 9, waitForAccurateLocation);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
