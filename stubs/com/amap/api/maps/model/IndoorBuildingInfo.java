/* Stand-in for the map SDK's indoor building description (no indoor maps here). */
package com.amap.api.maps.model;

public class IndoorBuildingInfo {
}
