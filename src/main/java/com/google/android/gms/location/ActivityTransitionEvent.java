/*
 * Parcelled in SafeParcel form: an object header, then fields 1 and 2 as 4-byte ints and field 3
 * as an 8-byte long. ActivityTransitionEventCreator reads them back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.ActivityTransitionEventCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A transition that happened: the activity, the transition and when.
 */
public final class ActivityTransitionEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityTransitionEvent> CREATOR = new ActivityTransitionEventCreator();

    public final int activityType;
    public final int transitionType;
    public final long elapsedRealTimeNanos;

    public ActivityTransitionEvent(int activityType, int transitionType, long elapsedRealTimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealTimeNanos = elapsedRealTimeNanos;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The returned start is where the fields begin. finishObjectHeader uses it to write their
        // total size of 28 bytes: 8 for each int with its header, and 12 for the long with its
        // header.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, activityType);
        SafeParcelWriter.writeInt(dest, 2, transitionType);
        SafeParcelWriter.writeLong(dest, 3, elapsedRealTimeNanos);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
