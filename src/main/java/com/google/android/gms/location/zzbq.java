/*
 * Describes a geofence removal, either by a list of request ids or by the PendingIntent the
 * geofences fire, with a tag. It is written as safe-parcel fields 1 to 3, and
 * GeofencingRemoveRequestCreator is the creator for reading it back.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.GeofencingRemoveRequestCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * A geofence removal: by request ids or by the intent they fire, with a tag.
 */
public final class zzbq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbq> CREATOR = new GeofencingRemoveRequestCreator();

    @Nullable
    public final List<String> geofenceIds;
    @Nullable
    public final PendingIntent pendingIntent;
    @NonNull
    public final String tag;

    /**
     * Nothing requires exactly one of geofenceIds and pendingIntent to be set, so both may be null
     * or both may be set.
     */
    public zzbq(@Nullable List<String> geofenceIds, @Nullable PendingIntent pendingIntent, @NonNull String tag) {
        this.geofenceIds = geofenceIds;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The ids follow constructor order: the id list is 1, the intent is 2 as a nested
        // parcelable, and the tag is 3.
        SafeParcelWriter.writeStringList(dest, 1, geofenceIds);
        SafeParcelWriter.writeParcelable(dest, 2, pendingIntent, flags);
        SafeParcelWriter.writeString(dest, 3, tag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
