/*
 * A base for gesture detectors built on GestureTrackerBase. Each onTouchEvent call first lets the
 * base class update its state, then compares the event with the base's previousEvent. When both
 * events carry exactly two pointers, it records each pointer's movement and the
 * pointer-0-to-pointer-1 vector of both events, and subclasses read these through getPointF and
 * the public fields. isInEdgeZone takes the view size known to the base class, or the display size
 * before the view has one, and tests both pointers against a band of width edgeSlop along every
 * border.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks how two pointers move between consecutive touch events, and tests whether a touch lies
 * within the system edge slop of the view's or the screen's borders.
 */
public abstract class TwoPointerGestureTracker extends GestureTrackerBase {
   /**
    * Per-pointer movement in pixels between the last two qualifying events. The values persist
    * across events that do not qualify.
    */
   public float deltaX0 = 0.0F;
   public float deltaY0 = 0.0F;
   public float deltaX1 = 0.0F;
   public float deltaY1 = 0.0F;
   /**
    * Both are set to -1 on each qualifying two-pointer event in onTouchEvent.
    */
   public float startAngleX;
   public float startAngleY;
   public float pointer1DeltaX;
   public float pointer1DeltaY;
   public float pointer2DeltaX;
   public float pointer2DeltaY;
   public final float edgeSlop;
   /**
    * The right and bottom limits of the non-edge area. They are recomputed on every isInEdgeZone
    * call and stay set afterwards.
    */
   public float maxX;
   public float maxY;

   public TwoPointerGestureTracker(Context context) {
      super(context);
      // Scaled to screen density, so the edge band has the same physical width on every device.
      this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
   }

   /**
    * With fewer than two pointers this returns 0. Because 0 is below any positive edgeSlop,
    * isInEdgeZone then reports the edge zone.
    */
   public static float edgeOffsetX(MotionEvent event, int offset) {
      // The shift is the offset plus pointer 0's view-relative x minus its raw x, and it is added
      // to pointer 1's view-relative x. With offset 0, getX 50 and getRawX 150, the shift is -100,
      // so a getX(1) of 300 gives 200.
      float shift = offset + event.getX() - event.getRawX();
      float result = 0.0F;
      if (1 < event.getPointerCount()) {
         result = event.getX(1) + shift;
      }

      return result;
   }

   public static float edgeOffsetY(MotionEvent event, int offset) {
      // This is the same computation on the y axis.
      float shift = offset + event.getY() - event.getRawY();
      float result = 0.0F;
      if (1 < event.getPointerCount()) {
         result = shift + event.getY(1);
      }

      return result;
   }

   @Override
   public void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      MotionEvent previous = previousEvent;
      // previousEvent comes from the base class and is used without a null check, so the base must
      // have set it by the time super.onTouchEvent returns.
      int previousCount = previous.getPointerCount();
      int currentCount = event.getPointerCount();
      // Only a two-pointer event following a two-pointer event updates the deltas. Any other
      // combination leaves the previous values in place.
      if (currentCount == 2 && currentCount == previousCount) {
         this.startAngleX = -1.0F;
         this.startAngleY = -1.0F;
         float x0 = previous.getX(0);
         float y0 = previous.getY(0);
         float x1 = previous.getX(1);
         float y1 = previous.getY(1);
         // Vector from pointer 0 to pointer 1 in the previous event. For example, (100,200) and
         // (300,250) give (200,50). The pointer2 fields hold the same vector for the current
         // event.
         this.pointer1DeltaX = x1 - x0;
         this.pointer1DeltaY = y1 - y0;
         x0 = event.getX(0);
         y0 = event.getY(0);
         x1 = event.getX(1);
         y1 = event.getY(1);
         this.pointer2DeltaX = x1 - x0;
         this.pointer2DeltaY = y1 - y0;
         // x0..y1 now hold current coordinates, so each delta is that pointer's movement since the
         // previous event.
         this.deltaX0 = x0 - previous.getX(0);
         this.deltaY0 = y0 - previous.getY(0);
         this.deltaX1 = x1 - previous.getX(1);
         this.deltaY1 = y1 - previous.getY(1);
      }
   }

   /**
    * Index 0 selects pointer 0's movement. Every other index selects pointer 1's.
    */
   public final PointF getPointF(int index) {
      PointF point;
      if (index == 0) {
         point = new PointF(this.deltaX0, this.deltaY0);
      } else {
         point = new PointF(this.deltaX1, this.deltaY1);
      }

      return point;
   }

   /**
    * Falls back to display metrics when the view has no size yet. For example, width 1080 with
    * slop 24 gives maxX 1056.
    */
   public final boolean isInEdgeZone(MotionEvent event, int offsetX, int offsetY) {
      // The view size is used only when both sides are nonzero; a view with one side measured
      // still falls back to the display.
      if (viewWidth != 0 && viewHeight != 0) {
         this.maxX = viewWidth - this.edgeSlop;
         this.maxY = viewHeight - this.edgeSlop;
      } else {
         DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
         this.maxX = displayMetrics.widthPixels - this.edgeSlop;
         this.maxY = displayMetrics.heightPixels - this.edgeSlop;
      }

      float slop = this.edgeSlop;
      float right = this.maxX;
      float bottom = this.maxY;
      // The first pointer is tested in raw screen coordinates, while the second uses the
      // edgeOffsetX and edgeOffsetY values.
      float rawX = event.getRawX();
      float rawY = event.getRawY();
      float pointerX = edgeOffsetX(event, offsetX);
      float pointerY = edgeOffsetY(event, offsetY);
      // a pointer counts as in the edge zone when it lies within the slop of any border
      boolean firstInEdge;
      // The bounds are strict. With slop 24 and maxX 1056, a rawX of 24 or 1056 is outside the
      // band, while 23 or 1057 is inside it.
      if (!(rawX < slop) && !(rawY < slop) && !(rawX > right) && !(rawY > bottom)) {
         firstInEdge = false;
      } else {
         firstInEdge = true;
      }

      boolean secondInEdge;
      if (!(pointerX < slop) && !(pointerY < slop) && !(pointerX > right) && !(pointerY > bottom)) {
         secondInEdge = false;
      } else {
         secondInEdge = true;
      }

      boolean result;
      // Equivalent to firstInEdge || secondInEdge.
      if (firstInEdge && secondInEdge) {
         result = true;
      } else if (firstInEdge) {
         result = true;
      } else {
         result = secondInEdge;
      }

      return result;
   }
}
