/*
 * Static entry point that passes an API request to the navigation network layer and returns its
 * FetchResult.
 */
package com.amap.api.col.navi;

import com.amap.api.navi.core.network.b;

import app.navi.lbs.BaseRequest2;
import app.navi.lbs.FetchResult;

/**
 * Sends an API request through the navigation network layer.
 */
public class RequestHelper {

    /**
     * Returns a new instance on each call; fetch is static and needs none.
     */
    public static RequestHelper newHelper() {
        return new RequestHelper();
    }

    /**
     * Always passes false along with the request; a NetworkException from the layer reaches the
     * caller unchanged.
     */
    public static FetchResult fetch(BaseRequest2 request) throws NetworkException {
        return b.a(false, request);
    }
}
