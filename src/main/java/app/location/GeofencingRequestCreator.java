/*
 * Decodes a GeofencingRequest from safe-parcel data by reading tagged fields up to the object's
 * end. The geofences come as a typed list built with zzbe.CREATOR, the initial trigger as an int,
 * and the tag and the context attribution tag as strings. Unknown ids are skipped, and the end
 * check runs before construction.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Missing fields fall back to null for the list and the attribution tag, zero for the
		// trigger, and an empty string for the tag.
		String contextAttributionTag = null;
		int initialTrigger = 0;
		ArrayList geofences = null;
		String tag = "";
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(readHeader)) {
				case 1:
					geofences = SafeParcelReader.createTypedList(parcel, readHeader, zzbe.CREATOR);
					break;
				case 2:
					initialTrigger = SafeParcelReader.readInt(parcel, readHeader);
					break;
				case 3:
					tag = SafeParcelReader.createString(parcel, readHeader);
					break;
				case 4:
					contextAttributionTag = SafeParcelReader.createString(parcel, readHeader);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, readHeader);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new GeofencingRequest(geofences, initialTrigger, tag, contextAttributionTag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new GeofencingRequest[i];
	}
}
