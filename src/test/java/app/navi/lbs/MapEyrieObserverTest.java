/*
 * Loads an AMapNaviView under a started NaviRecorder and feeds its MapEyrieObserver synthetic core
 * map statuses, then reads back the map camera. Valid fields of a status move the camera unless
 * the view is in show mode 3. Without auto zoom, the locked zoom wins over the requested level.
 * Cross-image changes reach the view's listener only when the shown state actually changes. The
 * view is destroyed and the recorder stopped after each test.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.view.AbstractNaviView;
import com.autonavi.ae.maps.CoreMapOperatorStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapEyrieObserverTest {
    private AMapNaviView view;

    /** The core's observer of a loaded navigation view. */
    private MapEyrieObserver open(boolean autoChangeZoom) throws Exception {
        // Auto zoom is set on the view options before onCreate and the looper idle that load the
        // map.
        NaviRecorder.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AMapNaviView(activity);
        view.getViewOptions().setAutoChangeZoom(autoChangeZoom);
        view.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The observer is taken from the view's first child. A different child layout fails here
        // with a ClassCastException rather than in the assertions.
        return (MapEyrieObserver) ((EyrieNaviView) view.getChildAt(0)).eyrieObserver;
    }

    @After
    public void tearDown() {
        view.onDestroy();
        NaviRecorder.stop();
    }

    /**
     * Centre, angle and level are flagged valid while tilt never is, which is why the map's own
     * tilt survives. duration is passed through as given.
     */
    private static CoreMapOperatorStatus status(float level, int duration) {
        CoreMapOperatorStatus status = new CoreMapOperatorStatus();
        status.mapCenterLat = 39.9;
        status.mapCenterLon = 116.4;
        status.isMapCenterValid = true;
        status.mapAngle = 30;
        status.isMapAngleValid = true;
        status.mapLevel = level;
        status.isMapLevelValid = true;
        status.duration = duration;
        return status;
    }

    @Test
    public void theCoreMovesTheCameraUnlessTheUserMovesTheMap() throws Exception {
        MapEyrieObserver observer = open(true);
        AMap map = view.getMap();
        // With duration 0 the camera takes the new centre, zoom and bearing at once.
        observer.setMapStatus(status(15, 0));
        CameraPosition camera = map.getCameraPosition();
        assertEquals(39.9, camera.target.latitude, 0);
        assertEquals(15f, camera.zoom, 0);
        assertEquals(30f, camera.bearing, 0);
        // The tilt is not valid in the status: the map keeps its own.
        assertEquals(35f, camera.tilt, 0);

        // Even with a 300 duration, the camera read right afterwards already shows level 16.
        observer.setMapStatus(status(16, 300));
        assertEquals(16f, map.getCameraPosition().zoom, 0);

        view.setShowMode(3);
        observer.setMapStatus(status(12, 0));
        // In show mode 3 the status is ignored, so the zoom stays at the earlier 16 instead of
        // taking 12.
        assertEquals(16f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void withoutAutoZoomTheLockedMapKeepsTheLockZoomAndCrossChangesAreHeardOnce() throws Exception {
        MapEyrieObserver observer = open(false);
        observer.setMapStatus(status(12, 0));
        // Without auto zoom, a requested level of 12 still leaves the camera at 18.
        assertEquals(18f, view.getMap().getCameraPosition().zoom, 0);

        List<Boolean> crosses = new ArrayList<>();
        ((EyrieNaviView) view.getChildAt(0)).setNaviViewChangeListener(new AbstractNaviView.OnViewChangeListener() {
            @Override
            public void showOrHideCrossImage(boolean show) {
                crosses.add(show);
            }

            @Override
            public void speedViewShowOrHideIntervalSegment(boolean show, float value) {
            }
        });
        observer.showOrHideCrossImage(true);
        observer.showOrHideCrossImage(true);
        observer.showOrHideCrossImage(false);
        // The repeated true is dropped, so the listener hears each change of state once: true,
        // then false.
        assertEquals(List.of(true, false), crosses);
    }
}
