/*
 * Tests a coordinate against a fixed latitude/longitude box. The bounds are inclusive, so a point
 * on an edge, such as latitude 53.6, counts as inside.
 */
package app.navi.lbs;

/**
 * Where the map's own data covers the ground (the box around China); outside it, the world grid
 * map shows instead.
 */
public final class GridMapUtil {
    private GridMapUtil() {
    }

    public static boolean isInGrid(double latitude, double longitude) {
        return latitude >= 3.8 && latitude <= 53.6 && longitude >= 73.5 && longitude <= 135.1;
    }
}
