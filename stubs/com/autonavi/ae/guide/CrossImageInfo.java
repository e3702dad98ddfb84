/* Stand-in data of the native navigation core: a junction enlargement (type 4 is a 3D model). */
package com.autonavi.ae.guide;

public class CrossImageInfo {
    public int type;
    public int width;
    public int height;
    public byte[] dataBuf;
}
