/* Stand-in data of the native navigation core: congestion ahead on the route. */
package com.autonavi.ae.guide;

public class CoreNaviCongestionInfo {
}
