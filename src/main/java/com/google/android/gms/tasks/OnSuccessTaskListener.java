/*
 * Acts as the input's OnCompleteListener and also, through TaskRelay, as the listener on the
 * continuation's returned task, so one object serves both ends of the chain. Unlike
 * ContinueWithTaskListener it has no static getOutput, and output is the public field TaskRelay
 * defines.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.ChainedContinuationRunnable;
import tasks.impl.Task;
import tasks.impl.TaskImpl;

/**
 * An onSuccessTask step: once the input completes, ChainedContinuationRunnable runs the
 * continuation on the input's result on the executor, and the output follows the task that it
 * returned; the input's failure or cancel passes to the output.
 */
public final class OnSuccessTaskListener<TResult, TContinuationResult> extends TaskRelay<TContinuationResult>
        implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;

    public OnSuccessTaskListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation,
                                 TaskImpl<TContinuationResult> output) {
        super(output);
        this.executor = executor;
        this.continuation = continuation;
    }

    /**
     * Takes a raw OnSuccessTaskListener, so the runnable sees the continuation without its generic
     * types.
     */
    public static SuccessContinuation getContinuation(OnSuccessTaskListener holder) {
        return holder.continuation;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // Every outcome is scheduled, not only success. Telling success apart from failure or
        // cancel is left to the runnable.
        this.executor.execute(new ChainedContinuationRunnable(this, task));
    }
}
