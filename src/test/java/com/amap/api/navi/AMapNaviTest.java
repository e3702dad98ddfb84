/*
 * Covers route calculation by travel mode, the emulator, guidance from fed GPS fixes and aimless
 * mode, all observed through the strings, locations, guide infos and statistics that NaviRecorder
 * gathers. Each calculation is drained before its results are read, and the recorder's clock is
 * advanced with seconds() to let emulated or timed work run. All points lie on one meridian, so
 * every distance follows from latitude alone.
 */
package com.amap.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AMapNaviTest {
    // Along a meridian: 0.005 degrees of latitude are 556 m.
    private static final NaviLatLng A = new NaviLatLng(39.900, 116.400);
    private static final NaviLatLng W = new NaviLatLng(39.905, 116.400);
    private static final NaviLatLng B = new NaviLatLng(39.910, 116.400);
    private NaviRecorder rec;

    @Before
    public void setUp() throws Exception {
        rec = NaviRecorder.start();
    }

    @After
    public void tearDown() {
        NaviRecorder.stop();
    }

    /**
     * Passes the lists as given with a last argument of 10, then drains so the result event is
     * recorded before returning.
     */
    private void drive(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> way) {
        rec.navi.calculateDriveRoute(from, to, way, 10);
        rec.drain();
    }

    @Test
    public void driveRouteAlongThePointsIsEmulatedToArrival() {
        assertEquals("init", rec.events.get(0));
        drive(Collections.singletonList(A), Collections.singletonList(B), Collections.singletonList(W));
        assertEquals("route 0", rec.events.get(1));
        // The single route's id is 12, the same id that selectRouteId accepts in a later test.
        assertEquals(12, rec.lastResult().getRouteid()[0]);
        AMapNaviPath path = rec.navi.getNaviPath();
        assertEquals(1112, path.getAllLength());
        // The waypoint splits the route into two guide segments of 556 m each.
        assertEquals(Arrays.asList(556, 556), Arrays.asList(path.getNaviGuideList().get(0).getLength(), path.getNaviGuideList().get(1).getLength()));

        // 72 km/h is 20 m/s, so the 1112 m route takes about 56 s, and 60 simulated seconds reach
        // the end.
        rec.navi.setEmulatorNaviSpeed(72);
        assertTrue(rec.navi.startNavi(2));
        rec.seconds(60);

        assertTrue(rec.events.contains("start 2"));
        assertTrue(rec.events.contains("text 1 开始导航，全程1.1公里"));
        List<String> tail = rec.events.subList(rec.events.indexOf("way 0"), rec.events.size());
        assertEquals(Arrays.asList("way 0", "text 1 已到达途经点", "text 1 到达目的地，本次导航结束", "arrive", "end emulator"), tail);
        // 20 m a second (72 km/h) northwards, the guidance counting down to the end.
        AMapNaviLocation first = rec.locations.get(0);
        assertEquals(A.getLatitude() + 20 / 111195.0, first.getCoord().getLatitude(), 1e-6);
        assertEquals(72f, first.getSpeed(), 0.01f);
        // The first update is 20 m along the route: 1112 - 20 = 1092 m left.
        assertEquals(1092, rec.infos.get(0).getPathRetainDistance());
        assertEquals(0, rec.infos.get(rec.infos.size() - 1).getPathRetainDistance());
        assertEquals(B.getLatitude(), rec.locations.get(rec.locations.size() - 1).getCoord().getLatitude(), 1e-9);
    }

    @Test
    public void missingPointsAndTheWrongModeFailTheDriveRoute() {
        // An empty start list gives fail 3, and a null end list gives fail 6.
        drive(Collections.<NaviLatLng>emptyList(), Collections.singletonList(B), null);
        drive(Collections.singletonList(A), null, null);
        rec.navi.calculateWalkRoute(A, B);
        rec.drain();
        // Starting navigation on the walk route makes the next drive request fail with 29; the
        // text events that startNavi produces are filtered out before comparing.
        rec.navi.startNavi(2);
        drive(Collections.singletonList(A), Collections.singletonList(B), null);
        rec.events.removeIf(event -> event.startsWith("text"));
        assertEquals(Arrays.asList("init", "fail 3", "fail 6", "route 0", "start 2", "fail 29"), rec.events);
    }

    @Test
    public void walkRideAndEBikeRoutesTakeTheirTypeAndSpeed() {
        rec.navi.calculateWalkRoute(A, B);
        rec.drain();
        AMapNaviPath walk = rec.navi.getNaviPath();
        rec.navi.calculateRideRoute(A, B);
        rec.drain();
        AMapNaviPath ride = rec.navi.getNaviPath();
        rec.navi.calculateEleBikeRoute(A, B);
        rec.drain();
        AMapNaviPath eBike = rec.navi.getNaviPath();
        // In order, the route types are 3 for walk, 2 for ride and 4 for e-bike.
        assertEquals(Arrays.asList(3, 2, 4), Arrays.asList(walk.getRouteType(), ride.getRouteType(), eBike.getRouteType()));
        assertEquals(1112, ride.getAllLength());
        // Over 1112 m, 927 s is about 1.2 m/s for walking and 265 s about 4.2 m/s for riding.
        assertEquals(927, walk.getAllTime());
        assertEquals(265, ride.getAllTime());
    }

    @Test
    public void rerouteAndRouteSelection() {
        drive(Collections.singletonList(A), Collections.singletonList(B), null);
        // A reroute on the same points is reported as route 3.
        assertTrue(rec.navi.reCalculateRoute(10));
        rec.drain();
        assertEquals("route 3", rec.events.get(rec.events.size() - 1));
        assertTrue(rec.navi.selectRouteId(12));
        // Only the computed route's id of 12 is accepted, and its neighbours are rejected.
        assertFalse(rec.navi.selectRouteId(13));
        assertFalse(rec.navi.selectRouteId(11));
    }

    private void fix(double lat, double lon) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Draining after each fix lets the resulting location and guidance events land before the
        // asserts.
        rec.navi.setExtraGPSData(1, location);
        rec.drain();
    }

    @Test
    public void gpsGuidanceFollowsTheFedFixesAndReroutesOffTheRoute() {
        rec.navi.setIsUseExtraGPSData(true);
        drive(Collections.singletonList(A), Collections.singletonList(B), null);
        // Mode 1 is used with the fed fixes, unlike the mode 2 emulator runs, and no end emulator
        // event appears at arrival.
        rec.navi.startNavi(1);
        // A fix 0.0002 degrees east of the route is snapped onto it, keeping the latitude but
        // taking the route's longitude; 39.910 - 39.902 = 0.008 degrees, about 890 m, remain.
        fix(39.902, 116.4002);
        AMapNaviLocation onRoute = rec.locations.get(0);
        assertEquals(39.902, onRoute.getCoord().getLatitude(), 1e-6);
        assertEquals(116.400, onRoute.getCoord().getLongitude(), 1e-9);
        assertEquals(890, rec.infos.get(0).getPathRetainDistance());

        // At 0.003 degrees east, the fix is far enough off the route to report yaw and a reroute,
        // and the new route begins at the fix's latitude.
        fix(39.905, 116.403);
        assertEquals(Arrays.asList("yaw", "route 1"), rec.events.subList(rec.events.size() - 2, rec.events.size()));
        assertEquals(39.905, rec.navi.getNaviPath().getCoordList().get(0).getLatitude(), 1e-9);

        // A fix 0.00005 degrees short of B, about 6 m, counts as arrival.
        fix(39.90995, 116.400);
        assertEquals("arrive", rec.events.get(rec.events.size() - 1));
        assertFalse(rec.events.contains("end emulator"));
    }

    @Test
    public void aimlessModeCountsTimeAndDistanceUntilStopped() {
        rec.navi.setIsUseExtraGPSData(true);
        rec.navi.startAimlessMode(1);
        // The fix at A comes first, and ten recorder seconds later the fix at W adds 556 m and 10
        // s.
        fix(A.getLatitude(), A.getLongitude());
        rec.seconds(10);
        fix(W.getLatitude(), W.getLongitude());
        rec.navi.stopAimlessMode();
        // This fix after stopAimlessMode adds no statistic, which leaves four entries.
        fix(B.getLatitude(), B.getLongitude());
        assertTrue(rec.events.contains("start 3"));
        // Each statistic reaches the recorder twice, as navi listener and as aimless listener.
        assertEquals(4, rec.stats.size());
        assertEquals(556, rec.stats.get(3).aimlessModeDistance);
        assertEquals(10, rec.stats.get(3).aimlessModeTime);
    }
}
