/*
 * Holds one sleep segment: start and end times in milliseconds, a status, and the ints
 * missingDataMinutes and confidence. It writes them as safe-parcel fields 1 to 5 in constructor
 * order, and SleepSegmentEventCreator reads them back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.SleepSegmentEventCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A detected sleep segment: its start and end, its status and two more measures of it.
 */
public final class SleepSegmentEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SleepSegmentEvent> CREATOR = new SleepSegmentEventCreator();

    public final long startTimeMillis;
    public final long endTimeMillis;
    public final int status;
    public final int missingDataMinutes;
    public final int confidence;

    /**
     * Nothing is checked. An end before the start, or negative counts, are stored as given, and no
     * duration is worked out here.
     */
    public SleepSegmentEvent(long startTimeMillis, long endTimeMillis, int status, int missingDataMinutes, int confidence) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.status = status;
        this.missingDataMinutes = missingDataMinutes;
        this.confidence = confidence;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Ids follow constructor order, 1 to 5. Both times are written as longs, so millisecond
        // values are not narrowed.
        SafeParcelWriter.writeLong(dest, 1, startTimeMillis);
        SafeParcelWriter.writeLong(dest, 2, endTimeMillis);
        SafeParcelWriter.writeInt(dest, 3, status);
        SafeParcelWriter.writeInt(dest, 4, missingDataMinutes);
        SafeParcelWriter.writeInt(dest, 5, confidence);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
