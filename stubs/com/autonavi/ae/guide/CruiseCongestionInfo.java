/* Stand-in data of the native navigation core: congestion met while cruising. */
package com.autonavi.ae.guide;

public class CruiseCongestionInfo {
    public String roadName;
    public int status;
    public int length;
    public int time;
}
