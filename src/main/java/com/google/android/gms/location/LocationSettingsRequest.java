/*
 * Bundles the LocationRequests whose settings are to be checked with the alwaysShow and needBle
 * flags and an optional zzbj client. It writes them as safe-parcel fields, with
 * LocationSettingsRequestCreator as the creator for reading them back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.LocationSettingsRequestCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * The location requests whose settings are checked, whether to always show the dialog, whether
 * BLE is needed and who asks.
 */
public final class LocationSettingsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new LocationSettingsRequestCreator();

    /**
     * Each element is written through its own LocationRequest.writeToParcel, as a typed list under
     * id 1.
     */
    public final List<LocationRequest> locationRequests;
    public final boolean alwaysShow;
    public final boolean needBle;
    @Nullable
    public final zzbj client;

    /**
     * The list is stored as given, with no copy, and none of the arguments are checked.
     */
    public LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle, @Nullable zzbj client) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
        this.client = client;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, locationRequests);
        SafeParcelWriter.writeBoolean(dest, 2, alwaysShow);
        SafeParcelWriter.writeBoolean(dest, 3, needBle);
        // The client goes under id 5 and no field uses id 4, so the ids here are not contiguous.
        // The client may be null.
        SafeParcelWriter.writeParcelable(dest, 5, client, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
