/* Stand-in data of the native eyrie view: the colours of the route already driven. */
package com.autonavi.ae.maps;

public class CoreRoutePassLineColor {
}
