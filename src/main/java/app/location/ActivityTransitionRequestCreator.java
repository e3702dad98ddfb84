/*
 * Decodes an ActivityTransitionRequest from safe-parcel data. After the header gives the end
 * position, each field header is read and dispatched by id: 1 to the transition list, 2 to the
 * tag, 3 to the client identity list and 4 to the context attribution tag, while any other id is
 * skipped. The collected values go to the constructor once the end check passes, with null for any
 * field that was absent.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		String contextAttributionTag = null;
		ArrayList clientIdentities = null;
		String tag = null;
		ArrayList transitions = null;
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < validateObjectHeader) {
			int readHeader = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(readHeader)) {
				case 1:
					transitions = SafeParcelReader.createTypedList(parcel, readHeader, ActivityTransition.CREATOR);
					break;
				case 2:
					tag = SafeParcelReader.createString(parcel, readHeader);
					break;
				case 3:
					clientIdentities = SafeParcelReader.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
					break;
				case 4:
					contextAttributionTag = SafeParcelReader.createString(parcel, readHeader);
					break;
				default:
					// Skipping moves past fields with unrecognized ids, so extra fields do not
					// stop decoding.
					SafeParcelReader.skipUnknownField(parcel, readHeader);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new ActivityTransitionRequest(transitions, tag, clientIdentities, contextAttributionTag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new ActivityTransitionRequest[i];
	}
}
