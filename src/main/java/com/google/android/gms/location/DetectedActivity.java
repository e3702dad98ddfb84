/*
 * An activity type and its confidence as two plain ints, written type first and read back in that
 * order by a PlainCreator. ActivityRecognitionResult carries a list of these.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * An activity the device was found doing, and the confidence of that (0 to 100).
 */
public final class DetectedActivity extends AbstractSafeParcelable {
    /**
     * Reading in the wrong order would silently swap type and confidence, since both are ints.
     */
    public static final Parcelable.Creator<DetectedActivity> CREATOR = new PlainCreator<>(
            in -> new DetectedActivity(in.readInt(), in.readInt()), DetectedActivity[]::new);

    private final int type;
    private final int confidence;

    /**
     * The confidence is stored as given; the 0 to 100 range is not enforced here.
     */
    public DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    /**
     * The confidence.
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * The activity type.
     */
    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(confidence);
    }
}
