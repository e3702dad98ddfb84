/* Stand-in for the navigation network layer's result callback: the service's code. */
package com.amap.api.navi.core.network;

public interface e {
    void a(int code);
}
