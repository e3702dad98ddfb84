/* Stand-in for the map engine's own overlays with an info window (none is made here). */
package com.autonavi.base.amap.api.mapcore;

public abstract class BaseOverlayImp {
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getSnippet();

    public abstract boolean isInfoWindowEnable();

    public abstract void setInfoWindowShown(boolean shown);
}
