/*
 * Tests TwoBallView ball positions at a fixed 200 by 40 layout, so the centre is at x 100 and the
 * balls sit travelDistance to either side. setProgress places the balls directly for values in
 * range. The animator set moves them through a cycle and only starts while the view is visible.
 */
package com.lib.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwoBallViewTest {
    /**
     * Gives the view a size, so the positions derive from a known centre at x 100.
     */
    private TwoBallView laidOut() {
        TwoBallView view = new TwoBallView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 40);
        return view;
    }

    @Test
    public void progressPlacesTheBallsAndOutOfRangeIsIgnored() {
        TwoBallView view = laidOut();
        float d = view.travelDistance;
        // At progress 1, the left ball sits at 100 minus travelDistance and the right ball at 100
        // plus it, with the left ball at its base radius.
        view.setProgress(1f);
        assertEquals(100 - d, view.leftBall.x, 0.01f);
        assertEquals(100 + d, view.rightBall.x, 0.01f);
        assertEquals(view.baseRadius, view.leftBall.radius, 0.01f);
        // 1.5 is out of range, so the positions set by progress 1 must stay.
        view.setProgress(1.5f);
        assertEquals(100 - d, view.leftBall.x, 0.01f);
    }

    @Test
    public void animationSwapsTheBallsOnlyWhileVisible() {
        TwoBallView hidden = laidOut();
        hidden.setVisibility(View.INVISIBLE);
        // An invisible view is expected to leave the animator set stopped.
        hidden.startAnimation();
        assertFalse(hidden.animatorSet.isRunning());

        TwoBallView view = laidOut();
        view.startAnimation();
        assertTrue(view.animatorSet.isRunning());
        // Half a cycle on: the balls have crossed.
        view.animatorSet.setCurrentPlayTime(600);
        assertEquals(100 + view.travelDistance, view.leftBall.x, 1f);
        assertEquals(100 - view.travelDistance, view.rightBall.x, 1f);
        view.endAnimation();
        assertFalse(view.animatorSet.isRunning());
    }
}
