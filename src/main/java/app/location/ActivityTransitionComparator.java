/*
 * Compares two ActivityTransition objects by activity type and then by transition type, and
 * returns only -1, 0 or 1.
 */
package app.location;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

/**
 * Orders transitions ascending by their first value, then by their second value.
 */
public final class ActivityTransitionComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object other) {
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition otherTransition = (ActivityTransition) other;
        // Both arguments must be non-null, and a null fails here before any getter is called.
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(otherTransition);
        int firstPrimary = activityTransition.getActivityType();
        int secondPrimary = otherTransition.getActivityType();
        // Example: types 3 and 3 with transitions 1 and 0 give 1, because only the transition type
        // differs. Types 2 and 7 give -1 without the transitions being read.
        if (firstPrimary == secondPrimary) {
            int firstSecondary = activityTransition.getTransitionType();
            int secondSecondary = otherTransition.getTransitionType();
            if (firstSecondary != secondSecondary) {
                if (firstSecondary < secondSecondary) {
                    return -1;
                }
                return 1;
            }
            return 0;
        } else if (firstPrimary < secondPrimary) {
            return -1;
        }
        return 1;
    }
}
