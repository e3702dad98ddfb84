/* Stand-in for the map SDK's marker (a point drawn on the map): it keeps the options it was added
   with and changes them; its info window is shown by the map's widget layer. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker extends BasePointOverlay {
    private final AMap map;
    private final String id;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    @Override
    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    @Override
    public String getTitle() {
        return options.getTitle();
    }

    @Override
    public String getSnippet() {
        return options.getSnippet();
    }

    @Override
    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setInfoWindowShown(boolean shown) {
        infoWindowShown = shown;
    }

    /** No marker of this map is drawn as a view: all are on the map's GL layer. */
    public boolean isIconView() {
        return false;
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public void setSnippet(String snippet) {
        options.snippet(snippet);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    /**
     * MarkerOptions.alpha drops the value in this stub, unlike the SDK's marker, which takes on
     * the new transparency.
     */
    public void setAlpha(float alpha) {
        options.alpha(alpha);
    }

    public void setAnchor(float anchorU, float anchorV) {
        options.anchor(anchorU, anchorV);
    }

    /** Clicks reach no marker of this map (nothing is drawn): accepted and ignored. */
    public void setClickable(boolean clickable) {
    }

    public void setDraggable(boolean draggable) {
        options.draggable(draggable);
    }

    public void setFlat(boolean flat) {
        options.setFlat(flat);
    }

    public void setInfoWindowEnable(boolean enabled) {
        options.infoWindowEnable(enabled);
    }

    public void setRotateAngle(float angle) {
        options.rotateAngle(angle);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
