/*
 * Receives the outcome of a standalone route calculation: a path group on success, or a result
 * object describing the failure.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;

/**
 * Result of an independent route calculation, which leaves the navigation's own route alone.
 */
public interface AMapNaviIndependentRouteListener {
    void onIndependentCalculateSuccess(AMapNaviPathGroup pathGroup);

    void onIndependentCalculateFail(AMapCalcRouteResult result);
}
