/*
 * Checks the animator helpers: grouping animators into a set, scaling a set so it ends by a target
 * time, the angle arithmetic used to turn the map, and pixel distance through the camera's
 * projection.
 */
package app.viewport;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorUtilsKtTest {
    private static ValueAnimator animator(long delay, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    @Test
    public void combinedAnimatorsScaleToTheTargetDuration() {
        ValueAnimator first = animator(200, 600);
        ValueAnimator longest = animator(0, 1000);
        AnimatorSet set = AnimatorUtilsKt.playTogether(List.of(first, longest));
        assertEquals(List.<Animator>of(first, longest), set.getChildAnimations());

        // The set ends at 1000 ms, so a factor of 0.5 halves every start delay and duration: 200
        // plus 600 becomes 100 plus 300, and 1000 becomes 500.
        AnimatorUtilsKt.scaleChildrenToDuration(set, 500);
        assertEquals(100, first.getStartDelay());
        assertEquals(300, first.getDuration());
        assertEquals(500, longest.getDuration());
        // A set that already ends in time is left as it is.
        AnimatorUtilsKt.scaleChildrenToDuration(set, 800);
        assertEquals(500, longest.getDuration());
    }

    @Test
    public void rotationTakesTheShorterWayRound() {
        // The delta takes the shorter way, so going from 350 to 10 is +20 and going back is -20.
        assertEquals(20.0, AnimatorUtilsKt.shortestAngleDelta(350, 10), 0);
        assertEquals(-20.0, AnimatorUtilsKt.shortestAngleDelta(10, 350), 0);
        // addRotationDelta adds the shortest delta to the start without wrapping the sum, so 350
        // plus 20 gives 370.
        assertEquals(370.0, AnimatorUtilsKt.addRotationDelta(350, 10), 0);
        // roundTo keeps the given number of decimals, rounding 1.23456 up to 1.2346.
        assertEquals(1.2346, AnimatorUtilsKt.roundTo(1.23456, 4), 0);
    }

    @Test
    public void pixelDistanceUsesTheCameraProjection() {
        Point center = Point.fromLngLat(0, 0);
        // The delegate is built with an 800 by 600 viewport centred on 0,0 at zoom 1.
        MapCameraManagerDelegate cameraManager = new MapCameraManagerDelegate(800, 600, center, 1);
        // At zoom 1 the world is 1024 px wide, so a quarter turn of longitude is 256 px.
        assertEquals(256.0, AnimatorUtilsKt.pixelDistance(cameraManager, center, Point.fromLngLat(90, 0)), 1e-9);
    }
}
