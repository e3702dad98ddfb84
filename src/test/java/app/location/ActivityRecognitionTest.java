/*
 * Exercises the activity recognition client and the two comparators that order recognition data.
 * The first test makes every request and remove call against one broadcast PendingIntent and
 * expects each returned task to be successful at once, with no looper idling. The second sorts
 * fixed lists with DetectedActivityComparator and ActivityTransitionComparator and checks the
 * resulting order, including extreme int values and a null argument.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.SleepSegmentRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.impl.Task;

@RunWith(RobolectricTestRunner.class)
public class ActivityRecognitionTest {

    @Test
    public void activityTransitionAndSleepCallsCompleteTheirTasks() {
        Context context = RuntimeEnvironment.getApplication();
        // The same intent goes to all six calls, so each remove undoes the request made just
        // before it.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("activity"), PendingIntent.FLAG_IMMUTABLE);
        ActivityRecognitionClient client = new ActivityRecognitionClient(context);
        // Only the single transition is filled in; the other three constructor arguments are
        // passed as null.
        ActivityTransitionRequest transitions = new ActivityTransitionRequest(List.of(new ActivityTransition(7, 0)), null, null, null);
        List<Task<Void>> tasks = List.of(
                client.requestActivityUpdates(30_000, intent),
                client.removeActivityUpdates(intent),
                client.requestActivityTransitionUpdates(transitions, intent),
                client.removeActivityTransitionUpdates(intent),
                client.requestSleepSegmentUpdates(intent, new SleepSegmentRequest(0)),
                client.removeSleepSegmentUpdates(intent));
        for (Task<Void> task : tasks) {
            // isSuccessful is read straight away, so every call must complete its task
            // synchronously; a task still pending fails here.
            assertTrue(task.isSuccessful());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void comparatorsOrderByConfidenceAndByType() {
        // Higher confidence first; equal confidence by ascending type.
        List<DetectedActivity> detected = new ArrayList<>(Arrays.asList(
                new DetectedActivity(3, 30), new DetectedActivity(8, 80), new DetectedActivity(1, 30)));
        // (8,80) comes first by confidence; (3,30) and (1,30) tie on confidence, so type 1 sorts
        // before type 3, giving 8, 1, 3.
        detected.sort(new DetectedActivityComparator());
        assertEquals(List.of(8, 1, 3), detected.stream().map(DetectedActivity::getType).toList());

        // Ascending activity type, then ascending transition type, without overflow.
        List<ActivityTransition> transitions = new ArrayList<>(Arrays.asList(new ActivityTransition(7, 1),
                new ActivityTransition(Integer.MIN_VALUE, 1), new ActivityTransition(7, 0), new ActivityTransition(Integer.MAX_VALUE, 0)));
        // MIN_VALUE and MAX_VALUE catch a comparator that subtracts ints: MIN_VALUE minus 7 wraps
        // to a large positive number and would sort MIN_VALUE last instead of first.
        transitions.sort(new ActivityTransitionComparator());
        assertEquals(List.of(Integer.MIN_VALUE, 7, 7, Integer.MAX_VALUE), transitions.stream().map(ActivityTransition::getActivityType).toList());
        // MIN_VALUE carries transition 1, the two type-7 entries tie and go 0 then 1, and
        // MAX_VALUE carries 0, giving 1, 0, 1, 0.
        assertEquals(List.of(1, 0, 1, 0), transitions.stream().map(ActivityTransition::getTransitionType).toList());

        // A null DetectedActivity is not placed first or last; comparing it throws.
        assertThrows(NullPointerException.class, () -> new DetectedActivityComparator().compare(null, detected.get(0)));
    }
}
