/*
 * Holds a snapshot of location availability: the overall status, the cell and wifi statuses, a
 * nanosecond timestamp and optional per-sample zzbo entries. It serializes them as safe-parcel
 * fields. LocationAvailabilityCreator is its creator, and zzba.zze is how a location callback
 * receives one.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.LocationAvailabilityCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Whether locations are available: a status (below 1000 means available), the cell and wifi
 * statuses, when it was measured and the entries it was made from.
 */
public final class LocationAvailability extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationAvailability> CREATOR = new LocationAvailabilityCreator();

    public final int locationStatus;
    public final int cellStatus;
    public final int wifiStatus;
    public final long elapsedRealtimeNanos;
    @Nullable
    public final zzbo[] entries;

    /**
     * Nothing is validated, so any status ints and any timestamp are stored as given.
     */
    public LocationAvailability(int locationStatus, int cellStatus, int wifiStatus, long elapsedRealtimeNanos, @Nullable zzbo[] entries) {
        this.locationStatus = locationStatus;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
        this.entries = entries;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The ids do not follow constructor order. Cell and wifi are 1 and 2, the timestamp is 3,
        // and locationStatus comes last as 4. A new field needs an unused id rather than a
        // renumbering.
        SafeParcelWriter.writeInt(dest, 1, cellStatus);
        SafeParcelWriter.writeInt(dest, 2, wifiStatus);
        SafeParcelWriter.writeLong(dest, 3, elapsedRealtimeNanos);
        SafeParcelWriter.writeInt(dest, 4, locationStatus);
        // The caller's flags are passed on, so each zzbo entry is written with the same parcel
        // flags.
        SafeParcelWriter.writeTypedArray(dest, 5, entries, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
