/*
 * Comparator for DetectedActivity objects that puts higher confidence first and breaks ties by
 * activity type.
 */
package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

/**
 * Orders activities descending by their first value, then ascending by their second value.
 */
public final class DetectedActivityComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object other) {
		DetectedActivity detectedActivity = (DetectedActivity) obj;
		DetectedActivity otherActivity = (DetectedActivity) other;
		Preconditions.checkNotNull(detectedActivity);
		Preconditions.checkNotNull(otherActivity);
		// The arguments are swapped here to get descending order: confidence 80 against 60 yields
		// -1, so the activity with 80 sorts first.
		int compareTo = Integer.compare(otherActivity.getConfidence(), detectedActivity.getConfidence());
		return compareTo == 0 ? Integer.compare(detectedActivity.getType(), otherActivity.getType()) : compareTo;
	}
}
