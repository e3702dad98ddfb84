/* Stand-in for the map engine's resource answer: image bytes and how to read them. */
package com.autonavi.base.ae.gmap;

public class AMapAppResourceItem {
    private byte[] data;
    private int imageWidth;
    private int imageHeight;
    private int size;
    private boolean preAlpha;
    private float imageScale;
    private int resourceType;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPreAlpha(boolean preAlpha) {
        this.preAlpha = preAlpha;
    }

    public void setImageScale(float imageScale) {
        this.imageScale = imageScale;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
