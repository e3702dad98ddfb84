/*
 * Builds objects with the reader function and arrays with the array factory. The reader must
 * consume exactly what the class's writeToParcel wrote, in the same order, because no header marks
 * where a field starts or ends.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * A Creator for the small classes that write their fields to the parcel one after another, in
 * order, without SafeParcel headers.
 */
public final class PlainCreator<T> implements Parcelable.Creator<T> {
    private final Function<Parcel, T> reader;
    private final IntFunction<T[]> arrays;

    public PlainCreator(@NonNull Function<Parcel, T> reader, @NonNull IntFunction<T[]> arrays) {
        this.reader = reader;
        this.arrays = arrays;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return reader.apply(parcel);
    }

    @Override
    public T[] newArray(int size) {
        return arrays.apply(size);
    }
}
