/* Stand-in for the map SDK's polyline (a line drawn on the map). */
package com.amap.api.maps.model;

public class Polyline {
}
