/*
 * Rebuilds a LocationAvailability from a safe-parcel encoded parcel. It reads the object header to
 * learn where the object ends, then reads tagged fields until that position, with each field id
 * setting one constructor argument. It finally checks that reading stopped exactly at the end.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.zzbo;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values kept for any field the parcel lacks: status 1000, cell and wifi
        // status 1, time 0 and a null entries array.
        int status = 1000;
        int cellStatus = 1;
        int wifiStatus = 1;
        long elapsedRealtimeNanos = 0;
        zzbo[] entries = null;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    cellStatus = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    wifiStatus = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    elapsedRealtimeNanos = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 4:
                    // Status is field 4 but is the first constructor argument, so field order and
                    // argument order differ here.
                    status = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    entries = SafeParcelReader.createTypedArray(parcel, readHeader, zzbo.CREATOR);
                    break;
                default:
                    // An unknown id, for example 6, is stepped over using its header instead of
                    // failing the whole read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationAvailability(status, cellStatus, wifiStatus, elapsedRealtimeNanos, entries);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies an empty typed array of the requested length for the Parcelable framework.
        return new LocationAvailability[i];
    }
}
