/*
 * Is both the input task's OnCompleteListener and, through TaskRelay, the listener for the task
 * the continuation returns. On completion of the input it schedules a ContinuationChainRunnable on
 * the executor. The runnable reaches the continuation and the output through the static getters,
 * and TaskRelay's callbacks then complete the output.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.ContinuationChainRunnable;
import tasks.impl.Task;
import tasks.impl.TaskImpl;

/**
 * A continueWithTask step: once the input completes, ContinuationChainRunnable runs the
 * continuation on the executor, and the output follows the task that it returned.
 */
public final class ContinueWithTaskListener<TResult, TContinuationResult> extends TaskRelay<TContinuationResult>
        implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, Task<TContinuationResult>> continuation;

    public ContinueWithTaskListener(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation,
                                    TaskImpl<TContinuationResult> output) {
        // super stores output in TaskRelay, whose onSuccess, onFailure and onCanceled complete it.
        // That is why this object can itself be the listener on the returned task.
        super(output);
        this.executor = executor;
        this.continuation = continuation;
    }

    public static Continuation getContinuation(ContinueWithTaskListener holder) {
        return holder.continuation;
    }

    /**
     * Returns the output field inherited from TaskRelay, typed raw.
     */
    public static TaskImpl getOutput(ContinueWithTaskListener holder) {
        return holder.output;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // Every input outcome is scheduled, not only success, because continueWithTask
        // continuations also receive failed and canceled tasks.
        this.executor.execute(new ContinuationChainRunnable(this, task));
    }
}
