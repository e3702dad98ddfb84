/* Stand-in for the map SDK's marker (a point drawn on the map). */
package com.amap.api.maps.model;

public class Marker {
}
