/*
 * Drives CustomNaviActivity through emulated and plain navigation under Robolectric. NaviRecorder
 * is used to step loopers and to read the SDK state of the screen's own AMapNavi. Each test runs
 * SDK tasks inline and opens the screen with points JSON, a title, the emulator flag or a plate as
 * intent extras. It then advances simulated seconds and checks texts, panel visibilities and the
 * result. tearDown destroys the SDK singleton so the next test starts clean.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.model.NaviLatLng;
import com.eldedor.xbr.xbr_gaode_navi_amap.R;

import app.util.NaviUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomNaviActivityTest {
    /**
     * Never started, so it listens only where a test registers it; open() fills its navi field
     * from the screen.
     */
    private final NaviRecorder rec = new NaviRecorder();

    @Before
    public void setUp() {
        // Inline execution is set here because start() is not used; stop() in tearDown clears it
        // again.
        NaviTaskExecutor.getInstance().setExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        NaviRecorder.stop();
    }

    private CustomNaviActivity open(String pointsJson, boolean emulator) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomNaviActivity.class)
                .putExtra("pointsJson", pointsJson).putExtra("title", "T").putExtra("emulator", emulator);
        CustomNaviActivity activity = Robolectric.buildActivity(CustomNaviActivity.class, intent).setup().get();
        // The screen's own instance: its init, route and start come as the loopers run.
        rec.navi = activity.navi;
        return activity;
    }

    private static String text(CustomNaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void emulatedDriveFillsTheTextsArrivesAndExitsWithTheResult() {
        // 0.0045 degrees of latitude north: about 500 m.
        CustomNaviActivity activity = open("[[39.9000,116.4000],[39.9045,116.4000]]", true);
        assertEquals("T", text(activity, R.id.title));
        // No subtitle extra is passed, so the subtitle row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.subtitle).getVisibility());
        rec.seconds(2);
        // 75 km/h: 20.8 m a second from the given start.
        assertEquals("剩余479米", text(activity, R.id.distance_info).split(",")[0]);
        assertEquals("米", text(activity, R.id.text_next_road_distance_unit));
        assertFalse(text(activity, R.id.nav_speed_text_view).isEmpty());
        assertFalse(activity.arrived);
        // At 20.8 m a second the remaining ~479 m take about 23 more seconds, so 30 seconds is
        // enough for arrival.
        rec.seconds(30);
        assertTrue(activity.arrived);
        assertEquals("已到达目的地", text(activity, R.id.distance_info));

        // exit_btn only reveals the confirmation group and hides the lock button. sure_exit_btn
        // finishes the screen with result code 10011949 and nav_complete set to true.
        assertTrue(activity.findViewById(R.id.exit_btn).performClick());
        assertEquals(View.VISIBLE, activity.exitButtonGroup.getVisibility());
        assertEquals(View.INVISIBLE, activity.lockInfoButton.getVisibility());
        assertTrue(activity.findViewById(R.id.sure_exit_btn).performClick());
        assertTrue(activity.isFinishing());
        assertEquals(10011949, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("nav_complete", false));
    }

    @Test
    public void withoutPointsTheDefaultRouteRunsFromItsStartToItsEnd() {
        CustomNaviActivity activity = open(null, true);
        // Registered by hand after the screen's setup, so only locations from this point on are
        // recorded; the first one lies within 100 m of the screen's default start.
        rec.navi.addAMapNaviListener(rec);
        rec.seconds(3);
        NaviLatLng first = rec.locations.get(0).getCoord();
        assertTrue(NaviUtils.calcDistance(first, activity.startPoint) < 100);
        // With no pointsJson the screen plans its default route, whose remaining distance reads
        // 10.6 km after three seconds.
        assertEquals("剩余10.6公里", text(activity, R.id.distance_info).split(",")[0]);
    }

    @Test
    public void theRouteIsPlannedForThePlateGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomNaviActivity.class)
                .putExtra("pointsJson", "[[39.90,116.40],[39.95,116.45]]").putExtra("carNumber", "沪A12345");
        // No emulator extra is passed. One second is enough for the route to be planned, after
        // which the engine's car info holds the plate from the carNumber extra.
        rec.navi = Robolectric.buildActivity(CustomNaviActivity.class, intent).setup().get().navi;
        rec.seconds(1);
        assertEquals("沪A12345", rec.engine().carInfo.getCarNumber());
    }

    @Test
    public void aRouteThatCannotBeCalculatedShowsTheFailureDialogAndCloses() {
        // Latitude 95 and longitude 200 are outside the valid ranges, so route calculation fails
        // and the failure dialog shows the start-point error.
        CustomNaviActivity activity = open("[[95.0,200.0],[39.95,116.45]]", true);
        rec.seconds(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        assertEquals("导航失败", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("起点错误", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Only the button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLockButtonAndTheShowModesToggleThePanels() {
        // Not emulated, so no drive takes place; only the panel toggles are checked.
        CustomNaviActivity activity = open(null, false);
        activity.findViewById(R.id.exit_btn).performClick();
        // qx_exit_btn cancels the exit group, bringing back the lock button while the sub-info
        // panel stays hidden.
        activity.findViewById(R.id.qx_exit_btn).performClick();
        assertEquals(View.VISIBLE, activity.lockInfoButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.subInfoViews.getVisibility());

        // Locking shows the sub-info and speed panels and hides the lock button and the exit
        // group.
        activity.findViewById(R.id.lock_info_btn).performClick();
        assertEquals(View.VISIBLE, activity.subInfoViews.getVisibility());
        assertEquals(View.VISIBLE, activity.speedView.getVisibility());
        assertEquals(View.INVISIBLE, activity.lockInfoButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.exitButtonGroup.getVisibility());

        // Back opens the exit confirmation instead of closing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.exitButtonGroup.getVisibility());
        assertEquals(View.INVISIBLE, activity.speedView.getVisibility());
    }
}
