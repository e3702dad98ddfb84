/*
 * Holds one model byte buffer, kept as given without copying.
 */
package com.amap.api.navi.model;

/**
 * A 3D model of the next junction.
 */
public class AMapModelCross {
    public final byte[] picBuf;

    public AMapModelCross(byte[] picBuf) {
        this.picBuf = picBuf;
    }
}
