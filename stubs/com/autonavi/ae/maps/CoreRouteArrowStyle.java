/* Stand-in data of the native eyrie view: the turn arrow's look. */
package com.autonavi.ae.maps;

public class CoreRouteArrowStyle {
    public boolean is3d;
    public int width;
    public int surfaceColor;
    public int wallColor;
}
