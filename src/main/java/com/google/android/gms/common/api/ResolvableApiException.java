/*
 * Adds nothing beyond ApiException; the subtype itself signals that the status is resolvable.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * A failure whose status holds an intent that lets the user resolve it.
 */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(@NonNull Status status) {
        super(status);
    }
}
