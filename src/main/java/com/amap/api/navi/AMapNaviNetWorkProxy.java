/*
 * For a request path, supplies the host and extra parameters to use, and receives the response's
 * extension string.
 */
package com.amap.api.navi;

import java.util.Map;

/**
 * Lets the app route the core's requests: a host per path, extra parameters per path, and the
 * routeExt of drive responses.
 */
public interface AMapNaviNetWorkProxy {
    String getHostByPath(String path);

    Map<String, String> getExtRequestParamByPath(String path);

    void onResponseExtParam(String path, String extParam);
}
