/* Stand-in data of the native navigation core: guidance state of a walk or ride route. */
package com.autonavi.ae.guide;

public class NaviInfoEvent {
    public NaviInfo naviInfo;
}
