/*
 * Rebuilds a LocationRequest from a safe-parcel encoded parcel. It starts every field at a
 * default, overwrites each field that the parcel carries by its id, and skips ids it does not
 * know. It then checks that it ended exactly at the object's end before calling the nine-argument
 * constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields: mode 102, an interval of 3600000 ms (60 minutes) and a
        // fastest interval of 600000 ms (10 minutes). Expiry and update count start at the largest
        // values a long and an int can hold.
        int mode = 102;
        long intervalMillis = 3600000;
        long fastestIntervalMillis = 600000;
        boolean explicitFastestInterval = false;
        long expireAtMillis = Long.MAX_VALUE;
        int numUpdates = Integer.MAX_VALUE;
        // Zero displacement, zero max wait and both flags false are kept when fields 4, 7, 8 or 9
        // are absent.
        float smallestDisplacementMeters = 0.0f;
        long maxWaitTimeMillis = 0;
        boolean waitForAccurateLocation = false;
        // Fields can arrive in any order; reading stops when the position reaches the end offset
        // from the header.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    mode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    intervalMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 3:
                    fastestIntervalMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    explicitFastestInterval = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    expireAtMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 6:
                    numUpdates = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 7:
                    smallestDisplacementMeters = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 8:
                    maxWaitTimeMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 9:
                    waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped by the length in their header, so the fields after
                    // them still line up.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 through 9 in order, so adding a field means extending both
        // the switch and this call.
        return new LocationRequest(mode, intervalMillis, fastestIntervalMillis, explicitFastestInterval,
                expireAtMillis, numUpdates, smallestDisplacementMeters, maxWaitTimeMillis, waitForAccurateLocation);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequest[i];
    }
}
