/* Stand-in data of the native navigation core: a driving event (hard braking, ...). */
package com.autonavi.ae.pos;

public class PosSignalDriveEvent {
    public int eventType;
}
