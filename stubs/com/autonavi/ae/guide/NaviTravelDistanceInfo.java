/* Stand-in data of the native navigation core: distance travelled so far. */
package com.autonavi.ae.guide;

public class NaviTravelDistanceInfo {
}
