/*
 * Feeds two-pointer move events to an anonymous subclass of TwoPointerGestureTracker. It checks
 * that the tracker keeps each pointer's displacement since the previous event, and that events
 * touching the view border count as edge events.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-finger gesture tracker: each pointer's move between events, and the edge zone. */
@RunWith(RobolectricTestRunner.class)
public class TwoPointerGestureTrackerTest {

    /**
     * Builds an ACTION_MOVE with pointer ids 0 and 1 at the given points. The precision arguments
     * are 1, so the reported coordinates are the ones given.
     */
    private static MotionEvent twoFingers(float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void eachPointerMoveIsTrackedAndBordersAreEdges() {
        TwoPointerGestureTracker tracker = new TwoPointerGestureTracker(RuntimeEnvironment.getApplication()) {
        };
        tracker.onTouchEvent(twoFingers(100, 200, 300, 250));
        tracker.onTouchEvent(twoFingers(110, 190, 330, 280));
        // Pointer 0 moved from (100,200) to (110,190), giving (10,-10). Pointer 1 moved from
        // (300,250) to (330,280), giving (30,30).
        assertEquals(new PointF(10, -10), tracker.getPointF(0));
        assertEquals(new PointF(30, 30), tracker.getPointF(1));
        // 220 equals the x distance between the two pointers in the second event: 330 - 110.
        assertEquals(220, tracker.pointer2DeltaX, 0f);

        tracker.viewWidth = 400;
        tracker.viewHeight = 800;
        assertFalse(tracker.isInEdgeZone(twoFingers(100, 200, 300, 250), 0, 0));
        // With a view 400 wide, the second pointer at x 399 sits on the right border and counts as
        // edge. x 300 does not.
        assertTrue(tracker.isInEdgeZone(twoFingers(100, 200, 399, 250), 0, 0));
    }
}
