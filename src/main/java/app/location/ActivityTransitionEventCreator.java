/*
 * Rebuilds an ActivityTransitionEvent from a safe-parcel by reading the object header, then
 * walking tagged fields up to the object's end and keeping the three known ones; newArray gives
 * the typed array that Parcelable.Creator asks for.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class ActivityTransitionEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned value is the end position of this object's data, and the loop stops there.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps these zero defaults.
        int activityType = 0;
        long elapsedRealTimeNanos = 0L;
        int transitionType = 0;
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    activityType = SafeParcelReader.readInt(parcel, fieldHeader);
                continue;
                case 2:
                    transitionType = SafeParcelReader.readInt(parcel, fieldHeader);
                continue;
                case 3:
                    elapsedRealTimeNanos = SafeParcelReader.readLong(parcel, fieldHeader);
                continue;
                default:
                    // Unknown ids are skipped by their length, so extra fields from a writer don't
                    // break reading.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        // The wire ids are 1 activity, 2 transition and 3 time, which is the constructor's
        // argument order.
        return new ActivityTransitionEvent(activityType, transitionType, elapsedRealTimeNanos);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ActivityTransitionEvent[size];
    }
}
