/*
 * Rebuilds an ActivityRecognitionResult from safe-parcel data. createFromParcel reads the object
 * header to find where the object's data ends, then loops over tagged fields, storing each
 * recognized id in a local and skipping any other. It then hands the locals to the constructor.
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package app.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Fields absent from the parcel keep these defaults: null for the bundle and the list,
		// zero for both times and the id.
		Bundle bundle = null;
		long timeMillis = 0;
		int detectorInfoId = 0;
		long elapsedRealtimeMillis = 0;
		ArrayList probableActivities = null;
		// Returns the end position of this object's data, which bounds the loop and is checked
		// again after it.
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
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
								bundle = SafeParcelReader.createBundle(parcel, readHeader);
							}
						} else {
							detectorInfoId = SafeParcelReader.readInt(parcel, readHeader);
						}
					} else {
						elapsedRealtimeMillis = SafeParcelReader.readLong(parcel, readHeader);
					}
				} else {
					timeMillis = SafeParcelReader.readLong(parcel, readHeader);
				}
			} else {
				probableActivities = SafeParcelReader.createTypedList(parcel, readHeader, DetectedActivity.CREATOR);
			}
		}
		// Checks that the reads stopped exactly at the end position before the object is built.
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new ActivityRecognitionResult(probableActivities, timeMillis, elapsedRealtimeMillis, detectorInfoId, bundle);
	}

	@Override
	public final Object[] newArray(int i) {
		return new ActivityRecognitionResult[i];
	}
}
