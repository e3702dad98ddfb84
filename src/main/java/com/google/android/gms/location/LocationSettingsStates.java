/*
 * Records, for GPS and network location, whether each provider is present and whether it is
 * usable. It travels as four raw booleans with no safe-parcel header, and the CREATOR reads them
 * back through PlainCreator.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * Which location providers the device has and which of them are on.
 */
public final class LocationSettingsStates extends AbstractSafeParcelable {
    /**
     * Java evaluates arguments left to right, so the four readBoolean calls fill gpsUsable,
     * networkLocationUsable, gpsPresent and networkLocationPresent in that order. That is the same
     * order writeToParcel uses.
     */
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new PlainCreator<>(
            in -> new LocationSettingsStates(in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean()),
            LocationSettingsStates[]::new);

    public final boolean gpsUsable;
    public final boolean networkLocationUsable;
    public final boolean gpsPresent;
    public final boolean networkLocationPresent;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean gpsPresent, boolean networkLocationPresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // There are no ids or header, so the values are positional. Adding, removing or reordering
        // one write shifts every value the CREATOR reads after it.
        dest.writeBoolean(gpsUsable);
        dest.writeBoolean(networkLocationUsable);
        dest.writeBoolean(gpsPresent);
        dest.writeBoolean(networkLocationPresent);
    }
}
