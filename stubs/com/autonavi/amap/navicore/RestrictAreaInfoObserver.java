/* Stand-in for the native navigation core's callback of a restricted-area query. */
package com.autonavi.amap.navicore;

public interface RestrictAreaInfoObserver {
    void onRestrictAreaInfoResult(boolean success, String restrictArea, String restrictTips);
}
