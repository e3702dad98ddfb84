/* Stand-in for the map SDK's circle on the map: it keeps and changes its options. */
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void setCenter(LatLng center) {
        options.center(center);
    }

    public void setRadius(double radius) {
        options.radius(radius);
    }

    /** Nothing is drawn, so there is nothing to take off the map. */
    public void remove() {
    }
}
