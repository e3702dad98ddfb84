/* Stand-in for the map engine's configuration (nothing of it is read here). */
package com.autonavi.base.amap.mapcore;

public class MapConfig {
}
