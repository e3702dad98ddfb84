/* Stand-in for the map engine's answer channel for a resource it requested. */
package com.autonavi.base.ae.gmap;

public interface ResourceCallback {
    void callSuccess(AMapAppResourceItem item);

    void callFailed();
}
