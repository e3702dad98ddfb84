/*
 * Base checked exception of the network layer; NaviNetworkException and the fetch path build on
 * it.
 */
package com.amap.api.col.navi;

/**
 * A request that got no answer from the network layer. Its error code is the SDK's 1802.
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }

    /**
     * Fixed: every instance and subclass reports 1802, whatever its message.
     */
    public int getErrorCode() {
        return 1802;
    }
}
