/*
 * Turns a service Status into the outcome of a TaskCompletionSource: a success status sets the
 * given result, and any other status fails the task with the exception that ApiExceptionUtil
 * builds from it.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import tasks.impl.TaskCompletionSource;

/**
 * Completes a task from a service status.
 */
public class TaskUtil {

    /**
     * For tasks that carry no value, a success status completes the task with a null result.
     */
    public static void setResultOrApiException(@NonNull Status status, @NonNull TaskCompletionSource<Void> source) {
        setResultOrApiException(status, null, source);
    }

    /**
     * A success status sets the result; any other fails the task with the status's exception.
     */
    public static <R> void setResultOrApiException(@NonNull Status status, @Nullable R result, @NonNull TaskCompletionSource<R> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
