/*
 * Checks ViewportCameraTransition, which observes a ViewportState for camera options and eases the
 * camera to them. The camera plugin is subclassed to record, on each easeTo, the anchor in effect
 * and the animation options. In the first test the state lambda answers at once with target
 * options and records whether the transition asks for more data. In the second it keeps the
 * observer and clears it when the returned cancelable runs. These run on plain JUnit, without
 * Robolectric.
 */
package app.viewport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.viewport.state.ViewportState;
import com.mapbox.maps.plugin.viewport.state.ViewportStateDataObserver;

import java.util.ArrayList;
import java.util.List;

import com.mapbox.maps.plugin.animation.MapAnimationOptions;

import org.junit.Test;

public class ViewportCameraTransitionTest {
    private final List<Object> anchorsWhileEasing = new ArrayList<>();
    private final List<MapAnimationOptions> easeOptions = new ArrayList<>();
    private final CameraAnimationsPlugin camera = new CameraAnimationsPlugin() {
        @Override
        public Cancelable easeTo(CameraOptions options, MapAnimationOptions animationOptions,
                                 android.animation.Animator.AnimatorListener listener) {
            // The anchor is read inside easeTo, which captures it during the ease, before the
            // transition puts it back.
            anchorsWhileEasing.add(getAnchor());
            easeOptions.add(animationOptions);
            return super.easeTo(options, animationOptions, listener);
        }
    };

    @Test
    public void firstOptionsAreEasedToAtOnceAndTheAnchorIsRestored() {
        ScreenCoordinate anchor = new ScreenCoordinate(10, 20);
        camera.setAnchor(anchor);
        CameraOptions target = new CameraOptions(Point.fromLngLat(13.4, 52.5), 14.0);
        List<Boolean> keepObserving = new ArrayList<>();
        List<Boolean> completions = new ArrayList<>();
        ViewportState state = observer -> {
            keepObserving.add(observer.onNewData(target));
            return () -> { };
        };
        // The factory chain returns the same camera plugin for any id.
        ViewportCameraTransition transition = new ViewportCameraTransition(() -> id -> camera);

        // Registration calls onNewData synchronously here, so everything has happened by the time
        // run returns.
        transition.run(state, completions::add);

        assertSame(target.center, camera.getCamera().center);
        assertEquals(Double.valueOf(14), camera.getCamera().zoom);
        // Zero duration and zero delay make the first options apply at once, and the owner tag
        // marks the animation as the viewport's.
        assertEquals(0L, easeOptions.get(0).duration);
        assertEquals(0L, easeOptions.get(0).startDelay);
        assertEquals("VIEWPORT_CAMERA_OWNER", easeOptions.get(0).owner);
        // The anchor is null during the ease and the saved one is back afterwards.
        assertNull(anchorsWhileEasing.get(0));
        assertSame(anchor, camera.getAnchor());
        assertEquals(List.of(true), completions);
        // onNewData returned false, so after the first options the transition asks for no more,
        // and it reports completion once, with true.
        assertEquals(List.of(false), keepObserving);
    }

    @Test
    public void cancelledBeforeOptionsLeavesTheCameraAlone() {
        List<ViewportStateDataObserver> observers = new ArrayList<>();
        List<Boolean> completions = new ArrayList<>();
        ViewportState state = observer -> {
            observers.add(observer);
            return observers::clear;
        };
        // Cancelling straight away calls the state's cancelable, which empties the observer list;
        // no ease and no completion callback follow.
        new ViewportCameraTransition(() -> id -> camera).run(state, completions::add).cancel();

        assertTrue(observers.isEmpty());
        assertTrue(anchorsWhileEasing.isEmpty());
        assertTrue(completions.isEmpty());
    }
}
