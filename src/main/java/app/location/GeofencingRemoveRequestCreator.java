/*
 * Decodes a zzbq from safe-parcel data. Field 1 is a list of geofence id strings, field 2 is a
 * PendingIntent, field 3 is a tag, and other ids are skipped. The end of the object's data bounds
 * the loop and is checked afterward.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbq;

import java.util.ArrayList;

public final class GeofencingRemoveRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		// Absent fields leave the id list and the intent null, but the tag stays an empty string.
		ArrayList<String> geofenceIds = null;
		PendingIntent pendingIntent = null;
		String tag = "";
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(readHeader);
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 3) {
						SafeParcelReader.skipUnknownField(parcel, readHeader);
					} else {
						tag = SafeParcelReader.createString(parcel, readHeader);
					}
				} else {
					// The nested PendingIntent is rebuilt with its own CREATOR.
					pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
				}
			} else {
				geofenceIds = SafeParcelReader.createStringList(parcel, readHeader);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new zzbq(geofenceIds, pendingIntent, tag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbq[i];
	}
}
