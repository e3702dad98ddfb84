/*
 * Writes SafeParcel fields into a Parcel. Fixed-size values get a short header with their size in
 * the high bits. Variable-size values and whole objects get a long header whose size int is first
 * written as 0 and patched once the body is written, so each beginObjectHeader must be paired with
 * finishObjectHeader.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.function.Consumer;

/**
 * Writes the SafeParcel format that SafeParcelReader reads. An object is a header field
 * (OBJECT_HEADER, then its size) and its fields. Each field starts with an int that holds its id
 * in the low 16 bits and its size in the high 16 bits; where those bits are all ones, the size
 * follows in the next int. A null object field is written with size 0.
 */
public final class SafeParcelWriter {
    /**
     * The id of the field that opens an object ("OE").
     */
    public static final int OBJECT_HEADER = 0x4F45;

    private SafeParcelWriter() {
    }

    /**
     * Opens an object; returns where its fields start, for finishObjectHeader.
     */
    public static int beginObjectHeader(@NonNull Parcel parcel) {
        return beginVariableData(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(@NonNull Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void writeInt(@NonNull Parcel parcel, int id, int value) {
        // Example: id 2 gives header 0x00040002, which is size 4 and id 2. The id must fit in 16
        // bits or it spills into the size bits.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(@NonNull Parcel parcel, int id, boolean value) {
        // true is written as 1 and false as 0, so the reader sees a 4-byte int.
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeLong(@NonNull Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    public static void writeFloat(@NonNull Parcel parcel, int id, float value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeFloat(value);
    }

    public static void writeString(@NonNull Parcel parcel, int id, @Nullable String value) {
        writeVariable(parcel, id, value, p -> p.writeString(value));
    }

    public static void writeStringList(@NonNull Parcel parcel, int id, @Nullable List<String> value) {
        writeVariable(parcel, id, value, p -> p.writeStringList(value));
    }

    public static void writeBundle(@NonNull Parcel parcel, int id, @Nullable Bundle value) {
        writeVariable(parcel, id, value, p -> p.writeBundle(value));
    }

    public static <T extends Parcelable> void writeTypedList(@NonNull Parcel parcel, int id, @Nullable List<T> value) {
        writeVariable(parcel, id, value, p -> p.writeTypedList(value));
    }

    public static <T extends Parcelable> void writeTypedArray(@NonNull Parcel parcel, int id, @Nullable T[] value, int flags) {
        writeVariable(parcel, id, value, p -> p.writeTypedArray(value, flags));
    }

    public static void writeParcelable(@NonNull Parcel parcel, int id, @Nullable Parcelable value, int flags) {
        // Only the object's own fields are written, with no class name, so the reader needs that
        // class's creator.
        writeVariable(parcel, id, value, p -> value.writeToParcel(p, flags));
    }

    private static void writeVariable(Parcel parcel, int id, @Nullable Object value, Consumer<Parcel> body) {
        // A null value becomes a bare header with size 0 and no size int; SafeParcelReader returns
        // null for it without calling a reader.
        if (value == null) {
            parcel.writeInt(id);
            return;
        }
        int start = beginVariableData(parcel, id);
        body.accept(parcel);
        finishVariableData(parcel, start);
    }

    /**
     * Writes a long-form header whose size finishVariableData fills in.
     */
    private static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder size, overwritten by finishVariableData; the returned position is just after
        // it.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start minus 4 is where the placeholder sits. Example: a body from 108 to 120 writes 12
        // at 104, and then the position goes back to 120 so writing continues after the body.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
