/*
 * Registered on a task as an OnCompleteListener. Every completion schedules a CompleteRunnable on
 * the executor, and that runnable reaches the listener through getListener.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.CompleteRunnable;
import tasks.impl.Task;

/**
 * Holds a task's complete listener; CompleteRunnable calls it on the executor whatever the
 * outcome.
 */
public final class CompleteListenerHolder<TResult> extends ListenerHolder<TResult, OnCompleteListener<TResult>> {
    public CompleteListenerHolder(Executor executor, OnCompleteListener<TResult> listener) {
        super(executor, listener);
    }

    /**
     * The listener that CompleteRunnable calls.
     */
    public static OnCompleteListener getListener(CompleteListenerHolder<?> holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // There is no outcome filter, so success, failure and cancel each schedule one
        // CompleteRunnable carrying the task.
        this.executor.execute(new CompleteRunnable(this, task));
    }
}
