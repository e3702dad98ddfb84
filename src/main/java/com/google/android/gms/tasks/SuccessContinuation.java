/*
 * Unlike Continuation, it gets the result value rather than the task, and it must return a
 * non-null Task. OnSuccessTaskListener holds one.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import tasks.impl.Task;

/**
 * Work that runs on a task's result and returns the task that follows it.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    @NonNull
    Task<TContinuationResult> then(TResult result) throws Exception;
}
