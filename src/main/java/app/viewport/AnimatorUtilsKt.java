/*
 * Static helpers for viewport camera motion: compressing an AnimatorSet's child timings to fit a
 * limit, grouping animators to run together, rounding, shortest-way rotation and on-screen
 * distance between two map centres.
 */
package app.viewport;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.mapbox.geojson.Point;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.delegates.MapCameraManagerDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class AnimatorUtilsKt {

    /**
     * Scales the start delays and durations of the children so that the set runs no longer than [targetMs].
     *
     * Works with animators that have zero duration but have [startDelay].
     */
    @NotNull
    public static final AnimatorSet scaleChildrenToDuration(@NotNull AnimatorSet animatorSet,
                                                            long targetMs) {
        Collection<Animator> animators = animatorSet.getChildAnimations();
        // Finds the child whose start delay plus duration is largest, that is, the one ending
        // last; an empty set leaves maxElem null and the set is returned unchanged.
        Iterator iterator = animators.iterator();
        Object maxElem;
        if (!iterator.hasNext()) {
            maxElem = null;
        } else {
            maxElem = iterator.next();
            if (iterator.hasNext()) {
                Animator animator = (Animator) maxElem;
                long maxValue = animator.getStartDelay() + animator.getDuration();
                do {
                    Object next = iterator.next();
                    Animator candidate = (Animator) next;
                    long candidateValue = candidate.getStartDelay() + candidate.getDuration();
                    if (maxValue < candidateValue) {
                        maxElem = next;
                        maxValue = candidateValue;
                    }
                } while (iterator.hasNext());
            }
        }
        Animator longestAnimator = (Animator) maxElem;
        if (longestAnimator != null) {
            long currentDuration = longestAnimator.getStartDelay() + longestAnimator.getDuration();
            if (currentDuration > targetMs) {
                // Every child's delay and duration use the same factor, keeping relative timing:
                // target 300 ms with the longest ending at 600 ms gives 0.5, so delay 200 plus
                // duration 400 becomes 100 plus 200; the long cast truncates.
                double scaleFactor = (double) targetMs / currentDuration;
                for (Animator child : animatorSet.getChildAnimations()) {
                    child.setStartDelay((long) (child.getStartDelay() * scaleFactor));
                    child.setDuration((long) (child.getDuration() * scaleFactor));
                }
            }
        }
        return animatorSet;
    }

    @NotNull
    public static final AnimatorSet playTogether(@NotNull List<? extends Animator> animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Copying gives the Collection of Animator that playTogether takes from a wildcard-typed
        // list.
        animatorSet.playTogether(new ArrayList<Animator>(animators));
        return animatorSet;
    }

    /**
     * Rounds the value to the given number of decimal places.
     */
    public static final double roundTo(double value, int decimals) {
        double dp = Math.pow(10.0d, decimals);
        // Example: roundTo(1.23456, 2) scales to 123.456, rounds to 123, then divides back to
        // 1.23.
        return MathKt.roundToLong(value * dp) / dp;
    }

    public static final double addRotationDelta(double current, double target) {
        // The result is not wrapped into 0 to 360: current 350 and target 10 give delta 20 and
        // result 370.
        return roundTo(current + shortestAngleDelta(current, target), 6);
    }

    /**
     * Signed angle in degrees from a to b, taking the shorter way round the circle.
     */
    public static final double shortestAngleDelta(double a, double b) {
        // Adding 540 keeps the dividend positive for differences above -540, as Java's % keeps the
        // dividend's sign; a 10, b 350 gives 880 % 360 = 160, minus 180 is -20.
        return (((b - a) + 540) % 360) - 180;
    }

    /**
     * Get pixel space distance between the map camera centering on [currentCenter] and centering on [targetCenter].
     */
    public static final double pixelDistance(@NotNull MapCameraManagerDelegate cameraManager, @NotNull Point currentCenter, @NotNull Point targetCenter) {
        ScreenCoordinate currentPx = cameraManager.pixelForCoordinate(currentCenter);
        ScreenCoordinate targetPx = cameraManager.pixelForCoordinate(targetCenter);
        return Math.hypot(currentPx.getX() - targetPx.getX(), currentPx.getY() - targetPx.getY());
    }
}
