/*
 * Answers a settings check: a Status, obtained through the Result interface, together with
 * optional LocationSettingsStates. Both are written as nested parcelables in safe-parcel fields 1
 * and 2, and LocationSettingsResultCreator is the creator for reading them back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.LocationSettingsResultCreator;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The answer of a settings check: its status and the provider states it found.
 */
public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new LocationSettingsResultCreator();

    private final Status status;
    @Nullable
    private final LocationSettingsStates states;

    public LocationSettingsResult(Status status, @Nullable LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * The provider states.
     */
    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Both values are nested parcelables that receive the caller's flags. Status goes under id
        // 1 and states under id 2.
        SafeParcelWriter.writeParcelable(dest, 1, status, flags);
        SafeParcelWriter.writeParcelable(dest, 2, states, flags);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
