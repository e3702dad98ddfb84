/* Stand-in for the map SDK's UI settings: shows or hides the widgets of the map's widget layer, and
   keeps whether the location button is on. */
package com.amap.api.maps;

import com.amap.api.col.navi.IInfoWindowHost;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private IInfoWindowHost widgets;

    /** AMap: the widget layer these settings show and hide. */
    void attach(IInfoWindowHost widgets) {
        this.widgets = widgets;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if (widgets != null) {
            widgets.setZoomControlsEnabled(enabled);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        if (widgets != null) {
            widgets.setCompassEnabled(enabled);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        if (widgets != null) {
            widgets.setLocationButtonVisible(enabled);
        }
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    /** The map's logo is always shown. */
    public boolean isLogoEnable() {
        return true;
    }
}
