/* Stand-in for the map SDK's circle options: centre, radius in metres, colours and stroke width. */
package com.amap.api.maps.model;

public class CircleOptions {
    private LatLng center;
    private double radius;
    /**
     * Nothing here reads back the fill colour, stroke colour or stroke width, which the SDK's
     * CircleOptions has getters for.
     */
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
