/* Stand-in data of the native eyrie view: an image it keeps (pixels and size). */
package com.autonavi.ae.maps;

public class CoreTexture {
    public byte[] data;
    public int width;
    public int height;
}
