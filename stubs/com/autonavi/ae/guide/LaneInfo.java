/* Stand-in data of the native navigation core: lanes at the next junction, one byte a lane. */
package com.autonavi.ae.guide;

public class LaneInfo {
    public byte[] backgroundLane;
    public byte[] frontLane;
}
