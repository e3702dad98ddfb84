/*
 * Records one availability sample for the entries array of LocationAvailability: cell and wifi
 * statuses, a nanosecond timestamp and a millisecond timestamp. It writes them as safe-parcel
 * fields 1 to 4 in constructor order, with LocationAvailabilityEntryCreator as the creator for
 * reading them back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.LocationAvailabilityEntryCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One entry of a LocationAvailability: the cell and wifi statuses and the two times it was taken
 * at.
 */
public final class zzbo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbo> CREATOR = new LocationAvailabilityEntryCreator();

    public final int cellStatus;
    public final int wifiStatus;
    /**
     * Two clocks are kept side by side, nanoseconds in one long and milliseconds in the other, and
     * nothing here converts between them.
     */
    public final long elapsedRealtimeNanos;
    public final long timeMillis;

    public zzbo(int cellStatus, int wifiStatus, long elapsedRealtimeNanos, long timeMillis) {
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.timeMillis = timeMillis;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Ids 1 to 3 match the ids LocationAvailability uses for the same three values. timeMillis
        // takes id 4, which LocationAvailability gives to locationStatus.
        SafeParcelWriter.writeInt(dest, 1, cellStatus);
        SafeParcelWriter.writeInt(dest, 2, wifiStatus);
        SafeParcelWriter.writeLong(dest, 3, elapsedRealtimeNanos);
        SafeParcelWriter.writeLong(dest, 4, timeMillis);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
