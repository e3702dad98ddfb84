/*
 * Maps a completed task to a plain value for ContinueWithListener. ContinueWithTaskListener uses
 * it with a Task as the value type.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import tasks.impl.Task;

/**
 * Work that runs once a task completes, whatever its outcome, and turns it into a new value.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
