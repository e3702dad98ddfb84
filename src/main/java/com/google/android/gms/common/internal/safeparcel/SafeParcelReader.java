/*
 * Parses SafeParcel fields from a Parcel, with calls in a fixed order. validateObjectHeader gives
 * the end position. Then, for each field, the caller reads the header with readHeader and uses
 * getFieldId to pick a read or create method, or skipUnknownField. Last, the caller calls
 * ensureAtEnd. Each field reader takes the header, so it reads the size itself.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads the SafeParcel format that SafeParcelWriter describes, one field at a time: the caller
 * reads a field's header, picks the reader by its id and skips the ids it does not know.
 */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /**
     * The parcel does not hold what its headers say.
     */
    public static class ParseException extends RuntimeException {
        /**
         * The message adds the parcel's current position and total size, so the failure shows
         * where in the parcel it happened.
         */
        public ParseException(@NonNull String message, @NonNull Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    public static int readHeader(@NonNull Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // Takes the low 16 bits: for header 0x00040002 the id is 2.
        return header & 0xFFFF;
    }

    /**
     * The size of the field whose header was just read: the high 16 bits, or the next int where
     * they are all ones.
     */
    public static int readSize(@NonNull Parcel parcel, int header) {
        // Example: 0x00040002 gives size 4 from the high bits. For 0xFFFF0005 the high bits are
        // all ones, so the size is the next int and the parcel moves past that int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static void skipUnknownField(@NonNull Parcel parcel, int header) {
        // readSize has already consumed the extra size int of a long-form header, so adding size
        // from here lands on the next field's header in both forms.
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Reads an object's header and returns the position where its fields end.
     */
    public static int validateObjectHeader(@NonNull Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // An end below start means a negative size or an int overflow; an end past dataSize means
        // the parcel is shorter than the object claims.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Throws unless the fields ended exactly where the object header said.
     */
    public static void ensureAtEnd(@NonNull Parcel parcel, int end) {
        // Any mismatch throws, whether the fields stopped short of end or went past it, so the
        // caller must read or skip every field up to end.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static int readInt(@NonNull Parcel parcel, int header) {
        // A fixed-size field must declare exactly 4 bytes, in short or long header form, or
        // ParseException is thrown before the value is read.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(@NonNull Parcel parcel, int header) {
        // Any nonzero int reads as true, not only 1.
        return readInt(parcel, header) != 0;
    }

    public static long readLong(@NonNull Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static float readFloat(@NonNull Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    @Nullable
    public static String createString(@NonNull Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::readString);
    }

    @Nullable
    public static ArrayList<String> createStringList(@NonNull Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::createStringArrayList);
    }

    @Nullable
    public static Bundle createBundle(@NonNull Parcel parcel, int header) {
        return readVariable(parcel, header, Parcel::readBundle);
    }

    @Nullable
    public static <T> ArrayList<T> createTypedList(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, p -> p.createTypedArrayList(creator));
    }

    @Nullable
    public static <T> T[] createTypedArray(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, p -> p.createTypedArray(creator));
    }

    @Nullable
    public static <T extends Parcelable> T createParcelable(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, creator::createFromParcel);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, parcel);
        }
    }

    /**
     * Reads a field of any size with the reader and moves past it; size 0 is null.
     */
    private static <T> T readVariable(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readSize(parcel, header);
        // Size 0 is how SafeParcelWriter writes a null value, so the reader is not called and
        // nothing more is read.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = reader.apply(parcel);
        // Jumping to start plus size, instead of staying where the reader stopped, keeps the
        // parcel on the next header even if the reader read more or less than the field holds.
        parcel.setDataPosition(start + size);
        return value;
    }
}
