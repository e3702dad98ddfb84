/*
 * Lets any call outcome hand back its Status; Status returns itself.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * The outcome of a service call, carrying its status.
 */
public interface Result {
    @NonNull
    Status getStatus();
}
