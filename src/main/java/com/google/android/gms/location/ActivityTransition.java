/*
 * An activity type and a transition type as two ints, parcelled in plain order without headers and
 * read back by a PlainCreator. The getters return the values given to the constructor.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.PlainCreator;

/**
 * An activity type and a transition of it (0 enter, 1 exit) that a request listens for.
 */
public final class ActivityTransition extends AbstractSafeParcelable {
    /**
     * Reads activityType first and transitionType second, the order that writeToParcel uses.
     */
    public static final Parcelable.Creator<ActivityTransition> CREATOR = new PlainCreator<>(
            in -> new ActivityTransition(in.readInt(), in.readInt()), ActivityTransition[]::new);

    private final int activityType;
    /**
     * Private and final, so an instance never changes after construction.
     */
    private final int transitionType;

    /**
     * Neither value is checked; any int is stored.
     */
    public ActivityTransition(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    /**
     * The activity type.
     */
    public int getActivityType() {
        return activityType;
    }

    /**
     * The transition type.
     */
    public int getTransitionType() {
        return transitionType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(activityType);
        dest.writeInt(transitionType);
    }
}
