/*
 * Registered on a task as an OnCompleteListener. It passes on only a real failure, by scheduling a
 * FailureRunnable on the executor, and drops success and cancel.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.FailureRunnable;
import tasks.impl.Task;

/**
 * Holds a task's failure listener; when the task fails, FailureRunnable calls it on the executor.
 */
public final class FailureListenerHolder<TResult> extends ListenerHolder<TResult, OnFailureListener> {
    public FailureListenerHolder(Executor executor, OnFailureListener listener) {
        super(executor, listener);
    }

    /**
     * The listener that FailureRunnable calls.
     */
    public static OnFailureListener getListener(FailureListenerHolder<?> holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // A canceled task holds no exception, so only a real failure is passed on.
        if (!task.isSuccessful() && !task.isCanceled()) {
            // The listener runs later on the executor, so it may run on another thread after
            // onComplete has returned.
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
