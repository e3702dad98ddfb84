/*
 * Mutable result record filled through setters: it is built with no arguments or with an error
 * code, and the texts, calculation type and route ids are set afterwards as they become known.
 */
package com.amap.api.navi.model;

/**
 * Outcome of a route calculation: error code (0 on success), texts, calculation type and the ids
 * of the routes.
 */
public class AMapCalcRouteResult {
    private int errorCode;
    private String errorDescription;
    private String errorDetail;
    private int calcRouteType;
    /**
     * Starts as an empty array rather than null, so a result with no ids set can be iterated at
     * once; setRouteid may still store null.
     */
    private int[] routeid = new int[0];

    public AMapCalcRouteResult() {
    }

    public AMapCalcRouteResult(int errorCode) {
        // Only the code is set here; the texts stay null and calcRouteType stays 0.
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }

    public void setCalcRouteType(int calcRouteType) {
        this.calcRouteType = calcRouteType;
    }

    public int[] getRouteid() {
        return routeid;
    }

    public void setRouteid(int[] routeid) {
        this.routeid = routeid;
    }
}
