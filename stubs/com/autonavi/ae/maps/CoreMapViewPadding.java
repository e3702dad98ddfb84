/* Stand-in data of the native eyrie view: the map's paddings and lock anchor. */
package com.autonavi.ae.maps;

public class CoreMapViewPadding {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public float widthProjectRatio;
    public float heightProjectRatio;
    public int screenWidth;
    public int screenHeight;
}
