/*
 * A circular geofence, parcelled as plain values with no SafeParcel headers: the id string,
 * latitude and longitude as doubles, and then the radius as a float.
 */
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * One geofence of a GeofencingRequest: its id and its circle.
 */
public final class zzbe extends AbstractSafeParcelable {
    /**
     * Must read in the same order that writeToParcel writes: a string, two doubles, then a float.
     * Otherwise every value after the mismatch is misread.
     */
    public static final Parcelable.Creator<zzbe> CREATOR = new PlainCreator<>(
            in -> new zzbe(in.readString(), in.readDouble(), in.readDouble(), in.readFloat()), zzbe[]::new);

    @NonNull
    public final String requestId;
    public final double latitude;
    public final double longitude;
    /**
     * The radius is stored as given; no range check is made here.
     */
    public final float radiusMeters;

    public zzbe(@NonNull String requestId, double latitude, double longitude, float radiusMeters) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radiusMeters = radiusMeters;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radiusMeters);
    }
}
