/*
 * Adapts a map Marker that already exists to MarkerOptionsSink. The same setter calls that fill a
 * MarkerOptionsHolder before creation can then change a live marker. Each sink setter forwards
 * straight to the wrapped Marker, with setRotation mapped to setRotateAngle. The other methods
 * read the position, toggle the info window and remove the marker.
 */
package app.navi.marker;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.eldedor.xbr.xbr_gaode_navi_amap.amap.overlays.marker.MarkerOptionsSink;

public class MarkerHandle implements MarkerOptionsSink {

    public final Marker marker;
    /**
     * Read once in the constructor, so it stays available after remove().
     */
    public final String id;

    public MarkerHandle(Marker marker) {
        this.marker = marker;
        // getId() dereferences the argument, so a handle can only be built around a non-null
        // marker.
        this.id = marker.getId();
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the marker's current position, so it reflects any setPosition call made through this
     * handle.
     */
    public LatLng getPosition() {
        if (this.marker != null) {
            return this.marker.getPosition();
        }

        return null;
    }

    public void hideInfoWindow() {
        this.marker.hideInfoWindow();
    }

    /**
     * Only detaches the marker from the map; the handle keeps its marker and id references.
     */
    public void remove() {
        if (this.marker != null) {
            this.marker.remove();
        }

    }

    public void showInfoWindow() {
        this.marker.showInfoWindow();
    }

    @Override
    public void setAlpha(float alpha) {
        this.marker.setAlpha(alpha);
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        this.marker.setAnchor(anchorU, anchorV);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.marker.setClickable(clickable);
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.marker.setDraggable(draggable);
    }

    @Override
    public void setFlat(boolean flat) {
        this.marker.setFlat(flat);
    }

    @Override
    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        this.marker.setIcon(bitmapDescriptor);
    }

    @Override
    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.marker.setInfoWindowEnable(infoWindowEnable);
    }

    @Override
    public void setPosition(LatLng position) {
        this.marker.setPosition(position);
    }

    @Override
    public void setRotation(float rotation) {
        this.marker.setRotateAngle(rotation);
    }

    @Override
    public void setSnippet(String snippet) {
        this.marker.setSnippet(snippet);
    }

    @Override
    public void setTitle(String title) {
        this.marker.setTitle(title);
    }

    @Override
    public void setVisible(boolean visible) {
        this.marker.setVisible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        this.marker.setZIndex(zIndex);
    }
}
