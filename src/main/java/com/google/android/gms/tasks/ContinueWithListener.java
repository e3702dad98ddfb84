/*
 * Serves as the input task's OnCompleteListener for a continueWith step. On completion it hands
 * itself and the task to a ContinuationRunnable on the executor, and that runnable reads the
 * continuation and output through the static getters.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.ContinuationRunnable;
import tasks.impl.Task;
import tasks.impl.TaskImpl;

/**
 * A continueWith step: once the input completes, ContinuationRunnable runs the continuation on
 * the executor and completes the output with its value.
 */
public final class ContinueWithListener<TResult, TContinuationResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    /**
     * The task to complete with the continuation's value. It is created by the caller and shared
     * with the runnable.
     */
    public final TaskImpl<TContinuationResult> output;

    public ContinueWithListener(Executor executor, Continuation<TResult, TContinuationResult> continuation,
                                TaskImpl<TContinuationResult> output) {
        this.executor = executor;
        this.continuation = continuation;
        this.output = output;
    }

    /**
     * The static getters take a raw ContinueWithListener, so the runnable sees these fields
     * without their generic types.
     */
    public static Continuation getContinuation(ContinueWithListener holder) {
        return holder.continuation;
    }

    public static TaskImpl getOutput(ContinueWithListener holder) {
        return holder.output;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // This runs for every outcome, because a continueWith continuation also sees failed and
        // canceled tasks. The continuation itself runs later on the executor.
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}
