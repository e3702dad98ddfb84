/*
 * One detection's results, parcelled in SafeParcel form through SafeParcelWriter and read back by
 * ActivityRecognitionResultCreator. The field ids 1 to 5 written here are the ids that creator
 * must switch on.
 */
package com.google.android.gms.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.ActivityRecognitionResultCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * The activities detected at one time, most likely first, with the detector's extras.
 */
public final class ActivityRecognitionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityRecognitionResult> CREATOR = new ActivityRecognitionResultCreator();

    public final List<DetectedActivity> probableActivities;
    public final long timeMillis;
    public final long elapsedRealtimeMillis;
    public final int detectorInfoId;
    @Nullable
    public final Bundle extras;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long timeMillis, long elapsedRealtimeMillis, int detectorInfoId, @Nullable Bundle extras) {
        this.probableActivities = probableActivities;
        this.timeMillis = timeMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.detectorInfoId = detectorInfoId;
        this.extras = extras;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Each DetectedActivity goes through its own writeToParcel with no header, inside one
        // variable-size field.
        SafeParcelWriter.writeTypedList(dest, 1, probableActivities);
        // timeMillis and elapsedRealtimeMillis are both 8-byte fields, with ids 2 and 3.
        SafeParcelWriter.writeLong(dest, 2, timeMillis);
        SafeParcelWriter.writeLong(dest, 3, elapsedRealtimeMillis);
        SafeParcelWriter.writeInt(dest, 4, detectorInfoId);
        // A null extras bundle is written with size 0, which the reader turns back into null.
        SafeParcelWriter.writeBundle(dest, 5, extras);
        // Patches the object size that beginObjectHeader wrote as 0; it must run after the last
        // field.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
