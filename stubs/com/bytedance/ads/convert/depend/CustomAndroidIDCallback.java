/* Stand-in for the ad-conversion SDK's Android ID callback type. */
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
