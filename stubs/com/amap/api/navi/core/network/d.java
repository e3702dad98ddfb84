/* Stand-in for the navigation network layer's request: url, body, headers and query parameters. */
package com.amap.api.navi.core.network;

import java.util.Map;

public class d {
    private String url;
    private byte[] body;
    private Map<String, String> header;
    private Map<String, String> params;

    protected d() {
    }

    public d(String url, byte[] body, Map<String, String> header, Map<String, String> params) {
        this.url = url;
        this.body = body;
        this.header = header;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getEntityBytes() {
        return body;
    }

    public Map<String, String> getRequestHead() {
        return header;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
