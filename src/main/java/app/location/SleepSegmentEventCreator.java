/*
 * Decodes a SleepSegmentEvent from safe-parcel data. Fields 1 and 2 are the start and end times as
 * longs, fields 3, 4 and 5 are ints for the status, missing-data minutes and confidence, and other
 * ids are skipped until the object's end.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Each value stays zero when its field is absent, so an empty object yields an event
		// spanning 0 to 0 with all ints zero.
		long startTimeMillis = 0;
		int confidence = 0;
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		int missingDataMinutes = 0;
		int status = 0;
		long endTimeMillis = 0;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(readHeader);
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 3) {
						if (fieldId != 4) {
							if (fieldId != 5) {
								SafeParcelReader.skipUnknownField(parcel, readHeader);
							} else {
								confidence = SafeParcelReader.readInt(parcel, readHeader);
							}
						} else {
							missingDataMinutes = SafeParcelReader.readInt(parcel, readHeader);
						}
					} else {
						status = SafeParcelReader.readInt(parcel, readHeader);
					}
				} else {
					endTimeMillis = SafeParcelReader.readLong(parcel, readHeader);
				}
			} else {
				startTimeMillis = SafeParcelReader.readLong(parcel, readHeader);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// The arguments follow field ids 1 through 5 in order.
		return new SleepSegmentEvent(startTimeMillis, endTimeMillis, status, missingDataMinutes, confidence);
	}

	@Override
	public final Object[] newArray(int i) {
		return new SleepSegmentEvent[i];
	}
}
