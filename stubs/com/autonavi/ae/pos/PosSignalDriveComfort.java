/* Stand-in data of the native navigation core: the driving comfort index. */
package com.autonavi.ae.pos;

public class PosSignalDriveComfort {
    public double statusComfortIndex;
}
