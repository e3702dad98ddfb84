/*
 * Rebuilds a LocationSettingsRequest from a safe-parcel encoded parcel. It reads tagged fields up
 * to the end offset taken from the header into a request list, two flags and a client object. It
 * then checks the end position and builds the request.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzbj;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These values are kept for absent fields: a null list, both flags false and a null
        // client.
        ArrayList locationRequests = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        zzbj client = null;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    locationRequests = SafeParcelReader.createTypedList(parcel, readHeader, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                // Field 4 shares the default label, so its value is skipped and never reaches the
                // request.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
                // The case 5 label matches even though it follows default, because a switch jumps
                // to the matching label regardless of the order of the labels.
                case 5:
                    client = SafeParcelReader.createParcelable(parcel, readHeader, zzbj.CREATOR);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsRequest(locationRequests, alwaysShow, needBle, client);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies an empty typed array of the requested length for the Parcelable framework.
        return new LocationSettingsRequest[i];
    }
}
