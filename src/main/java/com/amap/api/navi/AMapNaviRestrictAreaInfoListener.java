/*
 * Receives one query's success flag plus area and tip strings.
 */
package com.amap.api.navi;

/**
 * Result of a restricted-area query of a path.
 */
public interface AMapNaviRestrictAreaInfoListener {
    void onRestrictAreaInfoResult(boolean success, String restrictArea, String restrictTips);
}
