/*
 * Builds a zzbo from a safe-parcel payload. The header read gives the end offset, and the loop
 * reads field headers up to it. Each header's id picks an int or long read, and the four values,
 * defaulted where absent, go to the constructor. newArray gives the Parcelable framework a typed
 * array.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbo;

public final class LocationAvailabilityEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep 1 for ids 1 and 2 and -1 for ids 3 and 4.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int cellStatus = 1;
        int wifiStatus = 1;
        long elapsedRealtimeNanos = -1;
        long timeMillis = -1;
        // Fields may come in any order, and a repeated id overwrites the earlier value, so the
        // last one wins.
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
                    timeMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    // Unrecognised ids are skipped, so longer parcels still read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 4 in order. ensureAtEnd above throws if reading overran
        // end.
        return new zzbo(cellStatus, wifiStatus, elapsedRealtimeNanos, timeMillis);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is sized as asked, and every element starts null.
        return new zzbo[i];
    }
}
