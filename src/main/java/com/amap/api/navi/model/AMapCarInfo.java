/*
 * Mutable vehicle record: the plate starts null until setCarNumber is called, and isRestriction
 * reads a flag that starts false.
 */
package com.amap.api.navi.model;

/**
 * The vehicle a drive route is planned for.
 */
public class AMapCarInfo {
    private String carNumber;
    private boolean restriction;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /** Whether the plate's driving restrictions apply to the route. */
    public boolean isRestriction() {
        return restriction;
    }
}
