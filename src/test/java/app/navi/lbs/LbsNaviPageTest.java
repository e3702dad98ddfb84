/*
 * Opens the route page through AmapNaviPage.showRouteActivity and builds the started activity with
 * Robolectric. A NaviRecorder is then pointed at that page's navigation manager, so its seconds
 * and drain calls advance the simulated engine. The shared INaviInfoCallback appends a short tag
 * for each event to heard, letting each test assert the exact order of callbacks. Executor tasks
 * run inline and the recorder is stopped after every test, so no engine state carries over. The
 * tests cover a full emulated drive with markers and exit, a failing route with retry, a missing
 * route that offers only exit, and location tracking without a start point.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviPoi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LbsNaviPageTest {
    /**
     * Created unattached: open assigns its navi from the page just built, so seconds and drain act
     * on that page's manager.
     */
    private final NaviRecorder rec = new NaviRecorder();
    /**
     * Callback tags in arrival order. The assertions compare its toString, so both order and exact
     * wording matter.
     */
    private final List<String> heard = new ArrayList<>();
    private ActivityController<AmapRouteActivity> page;
    /**
     * Only events that add to heard can appear in the assertions. Location changes and waypoints
     * are deliberately silent, and returning null views leaves the page's default layout in place.
     */
    private final INaviInfoCallback callback = new INaviInfoCallback() {
        @Override
        public void onInitNaviFailure() {
            heard.add("init failure");
        }

        @Override
        public void onGetNavigationText(String text) {
            heard.add("text");
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
        }

        @Override
        public void onArriveDestination(boolean isEmulator) {
            heard.add("arrive " + isEmulator);
        }

        @Override
        public void onStartNavi(int type) {
            heard.add("start " + type);
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            heard.add("route");
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            heard.add("fail " + errorCode);
        }

        @Override
        public void onReCalculateRoute(int type) {
            heard.add("recalculate " + type);
        }

        @Override
        public void onExitPage(int type) {
            heard.add("exit " + type);
        }

        @Override
        public void onArrivedWayPoint(int wayId) {
        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public View getCustomMiddleView() {
            return null;
        }
    };

    @Before
    public void setUp() {
        // Running NaviTaskExecutor work inline on the calling thread means route calculation
        // finishes inside the call that starts it. Assertions that follow therefore need no
        // waiting.
        NaviTaskExecutor.getInstance().setExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        NaviRecorder.stop();
    }

    private AmapRouteActivity open(AmapNaviParams params) {
        Application app = RuntimeEnvironment.getApplication();
        AmapNaviPage.getInstance().showRouteActivity(app, params, callback);
        // The intent that showRouteActivity started is handed to Robolectric, and setup takes the
        // activity through create and resume. The page and its naviManager exist only after that.
        page = Robolectric.buildActivity(AmapRouteActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AmapRouteActivity activity = page.get();
        rec.navi = activity.page.naviManager;
        return activity;
    }

    /**
     * The destination is always B at 39.9045, 116.4 and the mode is driving. Only the start
     * varies, which lets tests pick a valid or an out-of-range start.
     */
    private static AmapNaviParams drive(double startLatitude, double startLongitude) {
        return new AmapNaviParams(new NaviPoi("A", new LatLng(startLatitude, startLongitude), null), null,
                new NaviPoi("B", new LatLng(39.9045, 116.4), null), AmapNaviType.DRIVER);
    }

    private static String text(AmapRouteActivity activity, int id) {
        return ((TextView) activity.page.exitDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatesNavigatesTheEmulatorForwardsToTheCallbackAndCarriesMarkers() {
        // setNaviMode(2) is what the callback later reports as "start 2". Forty simulated seconds
        // are enough for the route, the emulated drive and both arrivals.
        AmapRouteActivity activity = open(drive(39.9, 116.4).setNaviMode(2));
        rec.seconds(40);
        // Arrival is heard twice: the destination, then the end of the emulated drive.
        assertEquals("[route, start 2, text, text, arrive false, arrive true]", heard.toString());

        // The marker is matched by its name "car": updating after setPosition moves the page's
        // copy, and removing it empties the page's marker map.
        AMapNaviMarkerOptions car = new AMapNaviMarkerOptions("car", new LatLng(39.9, 116.4), null);
        AmapNaviPage.getInstance().addMarker(car);
        car.setPosition(new LatLng(39.91, 116.41));
        AmapNaviPage.getInstance().updateMarker(car);
        assertEquals(new LatLng(39.91, 116.41), activity.page.naviView.markers.get("car").getPosition());
        AmapNaviPage.getInstance().removeMarker(car);
        assertTrue(activity.page.naviView.markers.isEmpty());

        // Back asks first; leaving tells the callback.
        activity.onBackPressed();
        // The positive button confirms leaving. drain then runs the engine work queued by the
        // confirmation before the activity is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        rec.drain();
        assertTrue(activity.isFinishing());
        // The exit event is checked only after the activity has gone through pause, stop and
        // destroy, and it must be the last one heard, with type 1.
        page.pause().stop().destroy();
        assertEquals("exit 1", heard.get(heard.size() - 1));
    }

    @Test
    public void aRouteThatFailsShowsTheDialogWhoseRetryCalculatesAgainAndWhoseExitCloses() {
        // Latitude 95 and longitude 200 are beyond the valid ±90 and ±180 ranges. The calculation
        // therefore fails with error 3, and the dialog shows the start-point error and a retry
        // button.
        AmapRouteActivity activity = open(drive(95.0, 200.0));
        rec.seconds(1);
        assertEquals("[fail 3]", heard.toString());
        assertTrue(activity.page.exitDialog.isShowing());
        assertEquals("起点错误", text(activity, R.id.navi_sdk_strategy_select_title));
        assertEquals("重试", text(activity, R.id.navi_sdk_lbs_dialog_ok));

        // performClick returns true only when a click listener is attached, so this also proves
        // the retry button is wired. The retry fails the same way and the dialog stays up.
        assertTrue(activity.page.exitDialog.findViewById(R.id.navi_sdk_lbs_dialog_ok).performClick());
        rec.seconds(1);
        assertEquals("[fail 3, fail 3]", heard.toString());
        assertTrue(activity.page.exitDialog.isShowing());

        // The cancel button closes the dialog and finishes the activity in the same click, without
        // any engine time passing.
        assertTrue(activity.page.exitDialog.findViewById(R.id.navi_sdk_lbs_dialog_cancle).performClick());
        assertFalse(activity.page.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutARouteToNavigateTheDialogOffersOnlyExit() {
        // With route calculation on present turned off there is no route at all. The dialog shows
        // the parameter error with only its exit button, and both retry and the divider are
        // hidden.
        AmapRouteActivity activity = open(drive(39.9, 116.4).setNeedCalculateRouteWhenPresent(false));
        assertTrue(activity.page.exitDialog.isShowing());
        assertEquals("参数错误，缺失有效的导航路径，无法开始导航", text(activity, R.id.navi_sdk_strategy_select_title));
        assertEquals(View.GONE, activity.page.exitDialog.findViewById(R.id.navi_sdk_lbs_dialog_ok).getVisibility());
        assertEquals(View.GONE, activity.page.exitDialog.findViewById(R.id.navi_sdk_view_split_line).getVisibility());
    }

    @Test
    public void thePageTracksEachFixOnItsMapAndNavigatesFromItWithoutAStart() {
        // Location permission is granted before opening, so the page's tracker can listen to the
        // platform LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No start POI is given, so the first fix becomes the start and is named as the user's
        // position.
        AmapRouteActivity activity = open(new AmapNaviParams(null, null, new NaviPoi("B", new LatLng(39.9045, 116.4), null),
                AmapNaviType.DRIVER));
        LocationTracker tracker = activity.locationTracker;
        List<LatLng> reported = new ArrayList<>();
        // The callback records only the reported position. setLocateRequested asks for a single
        // report, which the last assertion relies on.
        tracker.setCallback((code, at) -> reported.add(at));
        tracker.setLocateRequested(true);

        fix(39.9, 116.4, 50);
        assertEquals(new LatLng(39.9, 116.4), tracker.locationMarker.getPosition());
        // With a fix of accuracy 50, the outer circle's radius comes out as 3.
        assertEquals(3, tracker.outerCircle.getRadius(), 0);
        assertEquals("我的位置", activity.getSearchResult().getStartPoi().getName());
        // The client asks for a fix every 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix(39.91, 116.4, 12);
        assertEquals(new LatLng(39.91, 116.4), tracker.locationMarker.getPosition());
        // With accuracy 12, the inner circle's radius follows it exactly.
        assertEquals(12, tracker.innerCircle.getRadius(), 0);
        // The one-shot report heard only the first fix.
        assertEquals("[" + new LatLng(39.9, 116.4) + "]", reported.toString());
    }

    /**
     * Sets both wall-clock time and elapsed-realtime nanos from now, so the fix carries a current
     * timestamp on either clock. Idling the main looper delivers it to the listeners before
     * returning.
     */
    private static void fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
