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
public final class OooO0o_2<TResult, TContinuationResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> output;

    public OooO0o_2(Executor executor, Continuation<TResult, TContinuationResult> continuation,
                    TaskImpl<TContinuationResult> output) {
        this.executor = executor;
        this.continuation = continuation;
        this.output = output;
    }

    public static Continuation OooO00o(OooO0o_2 holder) {
        return holder.continuation;
    }

    public static TaskImpl OooO0O0(OooO0o_2 holder) {
        return holder.output;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}
