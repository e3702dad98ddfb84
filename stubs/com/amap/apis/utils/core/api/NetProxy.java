/* Stand-in for the map SDK's network proxy settings, which the app hands to NetProxyConfig; the
   project reads none of its members. */
package com.amap.apis.utils.core.api;

public class NetProxy {
}
