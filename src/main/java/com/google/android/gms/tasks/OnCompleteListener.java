/*
 * Implemented by every listener holder and continuation step here, and each one decides from the
 * task which outcomes to act on.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import tasks.impl.Task;

/**
 * Called with a task once it completed, whatever its outcome.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
