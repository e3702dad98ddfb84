/* Stand-in for the map engine's GL surface view (none is made here). */
package com.autonavi.base.amap.api.mapcore;

public interface IGLSurfaceView {
}
