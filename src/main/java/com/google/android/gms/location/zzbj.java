/*
 * Identifies the client behind a settings check, carried as LocationSettingsRequest.client.
 * ClientInfoCreator is its creator.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.ClientInfoCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Who asks for a settings check: three strings, written as fields 5, 1 and 2.
 */
public final class zzbj extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbj> CREATOR = new ClientInfoCreator();

    @NonNull
    public final String clientName;
    @NonNull
    public final String packageName;
    @NonNull
    public final String tag;

    public zzbj(@NonNull String clientName, @NonNull String packageName, @NonNull String tag) {
        this.clientName = clientName;
        this.packageName = packageName;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The write order follows the ids, not the constructor. packageName is 1, tag is 2, and
        // clientName, the first constructor argument, goes last as 5. Ids 3 and 4 are unused.
        SafeParcelWriter.writeString(dest, 1, packageName);
        SafeParcelWriter.writeString(dest, 2, tag);
        SafeParcelWriter.writeString(dest, 5, clientName);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
