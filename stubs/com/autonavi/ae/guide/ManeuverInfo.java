/* Stand-in data of the native navigation core: the turn icon of the next step. */
package com.autonavi.ae.guide;

public class ManeuverInfo {
}
