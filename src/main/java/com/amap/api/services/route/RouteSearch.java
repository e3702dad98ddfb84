/*
 * Plain holders for route queries. FromAndTo carries the two ends and an optional plate;
 * DriveRouteQuery and TruckRouteQuery each wrap a FromAndTo with a strategy mode and the passed-by
 * points. The drive query takes everything in its constructor and cannot change afterwards. The
 * truck query fixes its size class in the constructor and leaves the dimensions to setters. Lists
 * and the FromAndTo are stored as the same references, so later changes by the caller show
 * through.
 */
package com.amap.api.services.route;

import com.amap.api.navi.model.search.LatLonPoint;

import java.util.List;

/**
 * The route search queries: where from and to, the strategy mode and the points passed by.
 */
public class RouteSearch {

    /** Start and end of a route, with the plate of the vehicle where it matters. */
    public static class FromAndTo {
        public final LatLonPoint from;
        public final LatLonPoint to;
        /**
         * Null until a setter or a direct assignment fills them, since both fields are public.
         */
        public String plateProvince;
        public String plateNumber;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public void setPlateProvince(String plateProvince) {
            this.plateProvince = plateProvince;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }

    /** A drive route query; avoided areas (polygons) and an avoided road are optional. */
    public static class DriveRouteQuery {
        public final FromAndTo fromAndTo;
        public final int mode;
        public final List<LatLonPoint> passedByPoints;
        /**
         * Each inner list holds one polygon's points; this field and avoidRoad are stored as
         * given, null included, with no check here.
         */
        public final List<List<LatLonPoint>> avoidpolygons;
        public final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    /** A truck route query: size class, then the truck's axles, height and width (m), load and weight (t). */
    public static class TruckRouteQuery {
        public final FromAndTo fromAndTo;
        public final int mode;
        public final List<LatLonPoint> passedByPoints;
        public final int truckSize;
        /**
         * These start at Java's default of zero, so a query built only with the constructor
         * carries zero axles and zero for every measure.
         */
        public int truckAxis;
        public float truckHeight;
        public float truckWidth;
        public float truckLoad;
        public float truckWeight;

        /**
         * Only the size class is required here; the other truck values come later through the
         * setters.
         */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.truckSize = truckSize;
        }

        public void setTruckAxis(int truckAxis) {
            this.truckAxis = truckAxis;
        }

        public void setTruckHeight(float truckHeight) {
            this.truckHeight = truckHeight;
        }

        public void setTruckWidth(float truckWidth) {
            this.truckWidth = truckWidth;
        }

        public void setTruckLoad(float truckLoad) {
            this.truckLoad = truckLoad;
        }

        public void setTruckWeight(float truckWeight) {
            this.truckWeight = truckWeight;
        }
    }
}
