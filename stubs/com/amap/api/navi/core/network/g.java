/* Stand-in for the navigation network layer's parsed route payload. */
package com.amap.api.navi.core.network;

public class g {
    private final byte[] content;

    public g(byte[] content) {
        this.content = content;
    }

    public byte[] a() {
        return content;
    }
}
