/*
 * Decodes a zzbj from safe-parcel data by reading three string fields by id (1, 2 and 5) and
 * skipping any others before they are passed to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.zzbj;

public final class ClientInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		// All three strings start as the empty string, not null, so a field missing from the
		// parcel reaches the constructor as an empty string.
		String clientName = "";
		String tag = clientName;
		String packageName = tag;
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(readHeader);
			if (fieldId != 1) {
				if (fieldId != 2) {
					if (fieldId != 5) {
						SafeParcelReader.skipUnknownField(parcel, readHeader);
					} else {
						clientName = SafeParcelReader.createString(parcel, readHeader);
					}
				} else {
					tag = SafeParcelReader.createString(parcel, readHeader);
				}
			} else {
				packageName = SafeParcelReader.createString(parcel, readHeader);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		// The argument order differs from the field order: field 5 goes first, then field 1, then
		// field 2.
		return new zzbj(clientName, packageName, tag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbj[i];
	}
}
