/*
 * Parcelable pair of a uid and a package name, written as a plain int and then a string with no
 * SafeParcel headers. PlainCreator reads them back in the same order.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * The app a request is made for: its uid and package.
 */
public final class ClientIdentity extends AbstractSafeParcelable {
    /**
     * The reader must read the int before the string, as writeToParcel writes them; changing the
     * order on either side breaks every parcel read.
     */
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new PlainCreator<>(
            in -> new ClientIdentity(in.readInt(), in.readString()), ClientIdentity[]::new);

    public final int uid;
    @Nullable
    public final String packageName;

    public ClientIdentity(int uid, @Nullable String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(packageName);
    }
}
