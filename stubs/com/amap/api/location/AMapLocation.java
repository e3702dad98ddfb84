/* Stand-in for the location SDK's fix: an android.location.Location with the SDK's type, detail
   and error fields. Location types used: 1 GPS, 4 cached, 5 network. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int locationType;
    private String locationDetail;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    /** 0 for a fix; 12 when location permission is missing. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** No reverse geocoding here, so no city code. */
    public String getCityCode() {
        return "";
    }
}
