/*
 * Wraps a Status as a Result so the location service's answer can be handed to callbacks;
 * getStatus returns the status given to the constructor.
 */
package com.google.android.gms.internal.location;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The location service's answer to a call: its status.
 */
public final class zzaa implements Result {
    private final Status status;

    public zzaa(@NonNull Status status) {
        this.status = status;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return status;
    }
}
