/*
 * Checked exception that carries the code and message PoiSearcher copies from the AMapException it
 * caught.
 */
package com.amap.api.col.navi;

/**
 * A failed POI id search, with the SDK error code (1002 invalid key, 18xx network, ...).
 */
public final class PoiSearchException extends Exception {
    private final int errorCode;

    public PoiSearchException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
