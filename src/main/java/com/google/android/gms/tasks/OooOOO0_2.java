package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.FailureRunnable;
import tasks.impl.Task;

/**
 * Holds a task's failure listener; when the task fails, FailureRunnable calls it on the executor.
 */
public final class OooOOO0_2<TResult> extends ListenerHolder<TResult, OnFailureListener> {
    public OooOOO0_2(Executor executor, OnFailureListener listener) {
        super(executor, listener);
    }

    /**
     * The listener that FailureRunnable calls.
     */
    public static OnFailureListener OooO00o(OooOOO0_2<?> holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // A canceled task holds no exception, so only a real failure is passed on.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
