/*
 * Carries the service's Status; the exception message is built from its code and text at
 * construction.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * A failed service call, carrying the status the service answered with.
 */
public class ApiException extends Exception {
    @NonNull
    protected final Status mStatus;

    public ApiException(@NonNull Status status) {
        // The message reads "code: text"; e.g. a status with code 8 and no message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
