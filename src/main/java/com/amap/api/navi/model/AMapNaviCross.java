/*
 * Immutable image record with a public width, height and raw picture bytes fixed at construction;
 * the buffer is not copied.
 */
package com.amap.api.navi.model;

/**
 * A junction enlargement image.
 */
public class AMapNaviCross {
    public final int width;
    public final int height;
    public final byte[] picBuf;

    public AMapNaviCross(int width, int height, byte[] picBuf) {
        this.width = width;
        this.height = height;
        this.picBuf = picBuf;
    }
}
