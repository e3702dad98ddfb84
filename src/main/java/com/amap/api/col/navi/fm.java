package com.amap.api.col.navi;

import com.amap.api.services.core.AMapException;

/**
 * A failed request of the SDK's own request layer; a() is the error text.
 */
public class fm extends AMapException {

    public fm(String message) {
        super(message);
    }

    public fm(String message, int errorCode) {
        super(message, 1, errorCode);
    }

    public String a() {
        return getErrorMessage();
    }
}
