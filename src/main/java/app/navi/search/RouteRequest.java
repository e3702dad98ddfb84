/*
 * Splits an ordered point list into start, destination and via points, then builds drive or truck
 * route queries from them with the stored mode; the truck query also takes dimensions from a
 * TruckInfo.
 */
package app.navi.search;

import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.eldedor.xbr.xbr_gaode_navi_amap.search.core.TruckInfo;

import java.util.List;

public class RouteRequest {
    public final int mode;
    public final RouteSearch.FromAndTo fromAndTo;
    public final List<LatLonPoint> viaPoints;

    public RouteRequest(List<LatLonPoint> points, int mode) {
        // Needs at least two points: for [A, B, C], from is A, to is C and viaPoints is [B]; two
        // points give no via points, and fewer throw.
        fromAndTo = new RouteSearch.FromAndTo(points.get(0), points.get(points.size() - 1));
        // subList returns a view backed by the caller's list, so later changes to that list show
        // up in viaPoints.
        viaPoints = points.subList(1, points.size() - 1);
        this.mode = mode;
    }

    public RouteSearch.DriveRouteQuery buildDriveQuery() {
        return new RouteSearch.DriveRouteQuery(fromAndTo, mode, viaPoints, null, null);
    }

    /**
     * 构建货车路线查询。
     */
    public RouteSearch.TruckRouteQuery buildTruckQuery(TruckInfo truckInfo) {
        // These fixed plate values go on a copy of the ends, so queries built afterwards from the
        // shared fromAndTo carry no plate.
        RouteSearch.FromAndTo truckFromAndTo = new RouteSearch.FromAndTo(fromAndTo.from, fromAndTo.to);
        truckFromAndTo.setPlateProvince("京");
        truckFromAndTo.setPlateNumber("A000XXX");

        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(truckFromAndTo, mode, viaPoints, 2);

        // Truck dimensions are read from truckInfo once, when the query is built.
        query.setTruckAxis(truckInfo.getTruckAxis());
        query.setTruckHeight(truckInfo.getTruckHeight());
        query.setTruckWidth(truckInfo.getTruckWidth());
        query.setTruckLoad(truckInfo.getTruckLoad());
        query.setTruckWeight(truckInfo.getTruckWeight());

        return query;
    }
}
