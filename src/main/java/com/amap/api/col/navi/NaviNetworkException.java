/*
 * Network-layer failure with its parent's fixed code 1802, where getErrorText is the same text as
 * getMessage and getErrorMessage.
 */
package com.amap.api.col.navi;

/**
 * A failed request of the navigation network layer; getErrorText() is the error text.
 */
public class NaviNetworkException extends NetworkException {

    public NaviNetworkException(String message) {
        super(message);
    }

    public String getErrorText() {
        return getMessage();
    }
}
