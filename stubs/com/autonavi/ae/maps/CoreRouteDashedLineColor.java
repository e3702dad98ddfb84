/* Stand-in data of the native eyrie view: the dashed line's colours (walking parts of a route). */
package com.autonavi.ae.maps;

public class CoreRouteDashedLineColor {
}
