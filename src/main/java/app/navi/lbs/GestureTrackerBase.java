/*
 * Base class for gesture trackers; it keeps its own copies of the last two touch events, and view
 * sizes that subclasses fill in.
 */
package app.navi.lbs;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the map's gesture trackers: keeps the touch event before the current one (the first
 * event stands for its own predecessor) and the size of the view it tracks (0 while unknown).
 */
public abstract class GestureTrackerBase {
    public final Context context;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public int viewWidth;
    public int viewHeight;

    public GestureTrackerBase(Context context) {
        this.context = context;
    }

    public void onTouchEvent(MotionEvent event) {
        MotionEvent last = currentEvent;
        // The event is copied because the caller's MotionEvent may be reused once this returns.
        currentEvent = MotionEvent.obtain(event);
        if (previousEvent != null) {
            // The old previous copy is recycled before it is replaced, so at most two copies are
            // held. On the first call last is null, so previous becomes a second copy of the same
            // event.
            previousEvent.recycle();
        }
        previousEvent = last != null ? last : MotionEvent.obtain(event);
    }
}
