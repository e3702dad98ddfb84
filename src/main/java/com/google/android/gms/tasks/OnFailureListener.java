/*
 * Receives only the exception. FailureListenerHolder schedules it, and TaskRelay forwards the
 * exception to its output.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Called with the exception of a task that failed.
 */
public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
