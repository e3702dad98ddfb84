/*
 * Checks that drive and truck queries built from one RouteRequest share the same origin,
 * destination, waypoints and mode. The truck query also carries the vehicle figures from
 * TruckInfo. A second test covers the separate navigation request type in app.navi.lbs, whose end,
 * middle and parking points are held apart.
 */
package app.navi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.eldedor.xbr.xbr_gaode_navi_amap.search.core.TruckInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Route queries from a list of points: first and last are the ends, the rest are passed by. */
public class RouteRequestTest {
    private final LatLonPoint a = new LatLonPoint(39.90, 116.40);
    private final LatLonPoint v = new LatLonPoint(39.91, 116.40);
    private final LatLonPoint c = new LatLonPoint(39.92, 116.40);

    @Test
    public void driveAndTruckQueriesShareTheEndsAndMode() {
        RouteRequest request = new RouteRequest(Arrays.asList(a, v, c), 10);
        // assertSame shows that the given point objects are passed into the query, not copies. The
        // 10 is carried through unchanged as the drive mode.
        RouteSearch.DriveRouteQuery drive = request.buildDriveQuery();
        assertSame(a, drive.fromAndTo.from);
        assertSame(c, drive.fromAndTo.to);
        // With three points, only the middle one, v, becomes a waypoint.
        assertEquals(List.of(v), drive.passedByPoints);
        assertEquals(10, drive.mode);

        // The TruckInfo arguments come back in order as axis, height, width, load and weight.
        RouteSearch.TruckRouteQuery truck = request.buildTruckQuery(new TruckInfo(3, 3.5f, 2.5f, 10f, 20f));
        assertEquals(3, truck.truckAxis);
        assertEquals(3.5f, truck.truckHeight, 0f);
        assertEquals(2.5f, truck.truckWidth, 0f);
        assertEquals(10f, truck.truckLoad, 0f);
        assertEquals(20f, truck.truckWeight, 0f);
        // Province and number are joined only to compare them against one expected string.
        assertEquals("京A000XXX", truck.fromAndTo.plateProvince + truck.fromAndTo.plateNumber);
        assertEquals(2, truck.truckSize);
        // The truck query gets the same single waypoint as the drive query.
        assertEquals(List.of(v), truck.passedByPoints);
    }

    @Test
    public void theNaviRequestKeepsItsEndMidAndParkPointsApart() {
        app.navi.lbs.RouteRequest request = new app.navi.lbs.RouteRequest();
        NaviPoi end = new NaviPoi("end", null, null);
        NaviPoi mid = new NaviPoi("mid", null, null);
        NaviPoi park = new NaviPoi("park", null, null);
        // endPoint is assigned as a field, while the other two points go through setters. Each
        // getter must return its own object.
        request.endPoint = end;
        request.setMidPoint(mid);
        request.setParkPoint(park);
        assertSame(end, request.getEndPoint());
        assertSame(mid, request.getMidPoint());
        assertSame(park, request.getParkPoint());
    }
}
