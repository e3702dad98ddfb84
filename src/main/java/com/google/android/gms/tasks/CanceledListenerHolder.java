/*
 * Registered on a task as an OnCompleteListener. It drops every outcome except cancel, and for a
 * cancel it schedules a CancelNotifier on the executor.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.CancelNotifier;
import tasks.impl.Task;

/**
 * Holds a task's cancel listener; when the task is canceled, CancelNotifier calls it on the
 * executor.
 */
public final class CanceledListenerHolder<TResult> extends ListenerHolder<TResult, OnCanceledListener> {
    public CanceledListenerHolder(Executor executor, OnCanceledListener listener) {
        super(executor, listener);
    }

    /**
     * The listener that CancelNotifier calls.
     */
    public static OnCanceledListener getListener(CanceledListenerHolder<?> holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // Success and failure leave the listener uncalled. Even on cancel the call happens later
        // on the executor, not on the thread that completed the task.
        if (task.isCanceled()) {
            this.executor.execute(new CancelNotifier(this));
        }
    }
}
