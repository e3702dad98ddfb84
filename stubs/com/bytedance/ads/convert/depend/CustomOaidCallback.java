/* Stand-in for the ad-conversion SDK's OAID callback type. */
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
