/*
 * Tests how AMapNaviView reports show-mode and lock changes to its listener and how it drives its
 * lazily attached widgets. setUp attaches the traffic, overview and lane views and sets map type 4
 * before onCreate, so all of them are in place when the map loads; tearDown destroys the view and
 * stops the recorder. The heard list records listener calls in order, and the main looper's clock
 * is advanced by hand to observe the delayed relock.
 */
package com.amap.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.navi.lbs.NaviSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AMapNaviViewTest {
    private NaviRecorder rec;
    private Activity activity;
    private AMapNaviView view;
    private final List<String> heard = new ArrayList<>();
    private TrafficButtonView traffic;
    private OverviewButtonView overview;
    private DriveWayView lanes;

    /** Records the view events it hears. */
    private final MyNaviViewListener listener = new MyNaviViewListener() {
        public void onNaviSetting() { }
        public void onNaviCancel() { }
        public boolean onNaviBackClick() { return false; }
        public void onNaviMapMode(int naviMode) { }
        public void onNaviTurnClick() { }
        public void onNextRoadClick() { }
        public void onScanViewButtonClick() { heard.add("overview"); }
        public void onLockMap(boolean isLock) { heard.add("lock " + isLock); }
        public void onNaviViewLoaded() { heard.add("loaded"); }
        public void onMapTypeChanged(int mapType) { heard.add("type " + mapType); }
        public void onNaviViewShowMode(int showMode) { heard.add("mode " + showMode); }
        // Records only the tilt of each camera change.
        public void onCameraChange(CameraPosition position) { heard.add("tilt " + position.tilt); }
    };

    @Before
    public void setUp() throws Exception {
        rec = NaviRecorder.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AMapNaviView(activity);
        traffic = new TrafficButtonView(activity, null);
        overview = new OverviewButtonView(activity, null);
        lanes = new DriveWayView(activity, null);
        view.setAMapNaviViewListener(listener);
        view.setLazyTrafficButtonView(traffic);
        view.setLazyOverviewButtonView(overview);
        view.setLazyDriveWayView(lanes);
        // Set before onCreate, so the load reports type 4.
        view.getMap().setMapType(4);
        view.onCreate(null);
        view.onResume();
        // Runs the posted load, which fills heard with the loaded, type and tilt events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        view.onDestroy();
        NaviRecorder.stop();
    }

    @Test
    public void showModesAreReportedAtOnceAndTheMapLocksAgainAfterTheDelay() {
        // Once loaded, the view applies its options: the locked camera takes their tilt.
        assertEquals(List.of("loaded", "type 4", "tilt 35.0"), heard);
        // The traffic button stays hidden while the map is locked.
        assertEquals(View.GONE, traffic.getVisibility());
        heard.clear();

        view.setShowMode(3);
        // Mode 3 reports the unlock first and then the mode, and the traffic button shows while
        // unlocked.
        assertEquals(List.of("lock false", "mode 3"), heard);
        assertEquals(View.VISIBLE, traffic.getVisibility());
        // At 4900 ms nothing new has been reported; the relock falls between 4900 and 5000 ms
        // after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(2, heard.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Relocking reports lock true, returns to mode 1 and hides the traffic button again.
        assertEquals(List.of("lock false", "mode 3", "lock true", "mode 1"), heard);
        assertEquals(View.GONE, traffic.getVisibility());
    }

    @Test
    public void touchesUnlockAndTheButtonsSwitchOverviewAndTraffic() {
        // Laying the view out at 400 by 800 gives the touch at (200, 400), its centre, somewhere
        // to land.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        heard.clear();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
        // A touch on the map unlocks it with the same events as setShowMode(3).
        assertEquals(List.of("lock false", "mode 3"), heard);

        heard.clear();
        overview.performClick();
        overview.performClick();
        // The first click enters overview, mode 2, and the second leaves it by locking again into
        // mode 1; both clicks report overview.
        assertEquals(List.of("mode 2", "overview", "lock true", "mode 1", "overview"), heard);

        boolean before = view.getMap().isTrafficEnabled();
        traffic.performClick();
        // Each click flips the map's traffic layer and the button's selected state together.
        assertEquals(!before, view.getMap().isTrafficEnabled());
        assertEquals(!before, traffic.isSelected());
    }

    @Test
    public void theCoreDrawsTheBarAndJunctionSoTheirWidgetsHideWhileLanesShowOutsideOverview() {
        TrafficProgressBar bar = new TrafficProgressBar(activity, null);
        ZoomInIntersectionView junction = new ZoomInIntersectionView(activity, null);
        view.setLazyTrafficProgressBarView(bar);
        view.setLazyZoomInIntersectionView(junction);
        // Both widgets are hidden as soon as they are attached.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, junction.getVisibility());

        // The session forwards lane info to the view that the loaded map attached.
        assertEquals(View.GONE, lanes.getVisibility());
        // Showing lane info through the session makes the lane view visible.
        NaviSession.getInstance(activity).showLaneInfo(new AMapLaneInfo(new byte[]{1, 1, 3}, new byte[]{(byte) 0xFF, 1, (byte) 0xFF}));
        assertEquals(View.VISIBLE, lanes.getVisibility());
        // Overview mode 2 hides the lanes, and mode 1 brings them back while the lane info is
        // still present.
        view.setShowMode(2);
        assertEquals(View.GONE, lanes.getVisibility());
        view.setShowMode(1);
        assertEquals(View.VISIBLE, lanes.getVisibility());
        NaviSession.getInstance(activity).hideLaneInfo();
        assertEquals(View.GONE, lanes.getVisibility());
    }

    @Test
    public void afterArrivalLockChangesAreNoLongerReported() {
        // The two points are 0.001 degrees apart, about 111 m, and ten emulated seconds are enough
        // to arrive, as asserted below.
        rec.navi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(39.900, 116.400)),
                Collections.singletonList(new NaviLatLng(39.901, 116.400)), null, 10);
        rec.drain();
        rec.navi.startNavi(2);
        rec.seconds(10);
        assertTrue(rec.events.contains("arrive"));
        heard.clear();
        view.setShowMode(3);
        // After arrival, mode 3 is still reported, but lock false no longer is.
        assertEquals(List.of("mode 3"), heard);
        assertFalse(heard.contains("lock false"));
    }
}
