/*
 * Request-layer failure built on AMapException, where getErrorText returns AMapException's error
 * message.
 */
package com.amap.api.col.navi;

import com.amap.api.services.core.AMapException;

/**
 * A failed request of the SDK's own request layer; getErrorText() is the error text.
 */
public class RequestException extends AMapException {

    public RequestException(String message) {
        super(message);
    }

    /**
     * Passes the message, 1 and the code to AMapException's three-argument constructor; the
     * one-argument form leaves the code to AMapException.
     */
    public RequestException(String message, int errorCode) {
        super(message, 1, errorCode);
    }

    public String getErrorText() {
        return getErrorMessage();
    }
}
