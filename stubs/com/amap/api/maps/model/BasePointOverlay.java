/* Stand-in for the map SDK's overlays at a point that have an info window (markers). */
package com.amap.api.maps.model;

public abstract class BasePointOverlay {
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getSnippet();

    public abstract boolean isInfoWindowEnable();
}
