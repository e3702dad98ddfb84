/*
 * Holds one route endpoint: a name given at construction, a point and region with setters, and a
 * code and selected flag that have no setter here and stay null and false unless their public
 * fields are assigned.
 */
package app.navi.lbs;

import com.amap.api.navi.model.search.LatLonPoint;

public final class RouteEndpoint implements Cloneable {
    public LatLonPoint point;
    public String name;
    public String region;
    public String code = null;
    public boolean selected = false;

    public RouteEndpoint(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final String getRegion() {
        return region;
    }

    public final LatLonPoint getPoint() {
        return point;
    }
}
