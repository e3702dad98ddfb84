/*
 * Immutable status value that is also its own Result and can cross process boundaries.
 * writeToParcel and CREATOR handle the code, message and resolution in the same order. The shorter
 * constructors fill the missing message and resolution with null, so hasResolution is false unless
 * an intent was given.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * A status code from a service, with an optional message and an optional intent that lets the
 * user resolve a failure.
 */
public final class Status extends AbstractSafeParcelable implements Result {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads the parcel.
     */
    public static final Parcelable.Creator<Status> CREATOR = new PlainCreator<>(
            in -> new Status(in.readInt(), in.readString(), PendingIntent.readPendingIntentOrNullFromParcel(in)),
            Status[]::new);

    private final int statusCode;
    @Nullable
    private final String statusMessage;
    @Nullable
    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, @Nullable String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Codes up to 0 (SUCCESS and the cached success below it) are successes.
     */
    public boolean isSuccess() {
        // E.g. code 0 passes, while 6 (RESOLUTION_REQUIRED) and 8 (INTERNAL_ERROR) fail.
        return statusCode <= CommonStatusCodes.SUCCESS;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
        // PendingIntent's helper records a null resolution in a form that the matching read in
        // CREATOR restores as null.
        PendingIntent.writePendingIntentOrNullToParcel(resolution, dest);
    }
}
