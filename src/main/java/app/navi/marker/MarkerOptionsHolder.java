/*
 * Collects marker properties into one MarkerOptions through the MarkerOptionsSink setters, for a
 * marker that has not been created yet; MarkerHandle applies the same calls to a live marker. Each
 * setter writes into the shared options object, which getOptions returns.
 */
package app.navi.marker;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eldedor.xbr.xbr_gaode_navi_amap.amap.overlays.marker.MarkerOptionsSink;

public class MarkerOptionsHolder implements MarkerOptionsSink {


    /**
     * Created with the holder and changed in place; getOptions returns this same object, so setter
     * calls made after it is read still change it.
     */
    public final MarkerOptions options = new MarkerOptions();

    public MarkerOptions getOptions() {
        return this.options;
    }
    @Override
    public void setAlpha(float alpha) {
        this.options.alpha(alpha);
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        this.options.anchor(anchorU, anchorV);
    }

    /**
     * Leaves the options unchanged, so clickability passed here is not recorded.
     */
    @Override
    public void setClickable(boolean clickable) {

    }

    @Override
    public void setDraggable(boolean draggable) {
        this.options.draggable(draggable);
    }

    @Override
    public void setFlat(boolean flat) {
        this.options.setFlat(flat);
    }

    @Override
    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        this.options.icon(bitmapDescriptor);
    }

    @Override
    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.options.infoWindowEnable(infoWindowEnable);
    }

    @Override
    public void setPosition(LatLng position) {
        this.options.position(position);
    }

    /**
     * Stored as the options' rotate angle.
     */
    @Override
    public void setRotation(float rotation) {
        this.options.rotateAngle(rotation);
    }

    @Override
    public void setSnippet(String snippet) {
        this.options.snippet(snippet);
    }

    @Override
    public void setTitle(String title) {
        this.options.title(title);
    }

    @Override
    public void setVisible(boolean visible) {
        this.options.visible(visible);
    }

    @Override
    public void setZIndex(float zIndex) {
        this.options.zIndex(zIndex);
    }
}
