/*
 * Feeds platform GPS fixes through the shadow LocationManager into a navigation run driven by
 * NaviRecorder. Each fix is checked in the recorded locations, in NaviLocationHolder's current and
 * cached latitude, and in the bearing the path selector gives near it. After
 * setIsUseExtraGPSData(true), platform fixes stop reaching the engine.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's own location feed: platform fixes through the location client into guidance. */
@RunWith(RobolectricTestRunner.class)
public class LocationFeedTest {
    private NaviRecorder rec;
    private LocationManager manager;

    @Before
    public void setUp() throws Exception {
        // Permission is granted before the recorder starts, so the engine's location client can
        // listen from the first fix on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        rec = NaviRecorder.start();
    }

    @After
    public void tearDown() {
        NaviRecorder.stop();
    }

    /**
     * Longitude stays at 116.4, so fixes move only north along the route. Idling the looper and
     * then draining the recorder carries each fix through the client and the engine before the
     * method returns.
     */
    private void platformFix(double lat, float bearing) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(116.400);
        location.setBearing(bearing);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        rec.drain();
    }

    @Test
    public void platformFixesGuideTheGpsNavigationUntilExternalFixesTakeOver() {
        // A route due north from 39.900 to 39.910 is calculated and drained before startNavi(1),
        // so guidance starts on an existing route.
        rec.navi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(39.900, 116.400)),
                Collections.singletonList(new NaviLatLng(39.910, 116.400)), null, 10);
        rec.drain();
        rec.navi.startNavi(1);
        platformFix(39.902, 30f);
        assertEquals(39.902, rec.locations.get(0).getCoord().getLatitude(), 1e-6);
        assertEquals(39.902, NaviLocationHolder.getCurrentLatLng(RuntimeEnvironment.getApplication()).getLatitude(), 1e-6);
        assertEquals(39.902, NaviLocationHolder.getCachedLatitude(), 1e-6);
        // The last GPS fix lends its bearing within 50 m only.
        assertEquals(30f, rec.engine().pathSelector.getBearingAt(39.9022, 116.400), 0f);
        assertEquals(0.1111f, rec.engine().pathSelector.getBearingAt(39.903, 116.400), 0f);

        rec.navi.setIsUseExtraGPSData(true);
        platformFix(39.904, 30f);
        // Still one recorded location: once external fixes are enabled, the platform fix at 39.904
        // is dropped.
        assertEquals(1, rec.locations.size());
    }
}
