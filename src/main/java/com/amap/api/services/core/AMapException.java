/*
 * A checked exception that carries a kind and an SDK code beside its message. The one-argument
 * constructor gives kind 1 and CODE_UNKNOWN; the three-argument one takes both from the caller.
 */
package com.amap.api.services.core;

/**
 * A failed search or API request: its message, its kind (1: the request failed) and the SDK's
 * error code.
 */
public class AMapException extends Exception {
    /** The code of a failure that no rule names. */
    public static final int CODE_UNKNOWN = 1900;
    public final int errorType;
    private final int errorCode;

    /**
     * For example, new AMapException("x") gives errorType 1 and getErrorCode() 1900.
     */
    public AMapException(String errorMessage) {
        this(errorMessage, 1, CODE_UNKNOWN);
    }

    public AMapException(String errorMessage, int errorType, int errorCode) {
        super(errorMessage);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    /**
     * The same text as getMessage, under the SDK's name.
     */
    public String getErrorMessage() {
        return getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
