/* Stand-in data of the native eyrie view: an image the core asked for (type 0 PNG bytes, 4 raw
   ARGB pixels). */
package com.autonavi.ae.eyrie;

public class TextureWrapper {
    public int width;
    public int height;
    public byte[] data;
    public float scale;
    public int type;
}
