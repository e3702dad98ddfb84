/*
 * Registered on a task as an OnCompleteListener. It schedules a SuccessRunnable on the executor
 * only when the task succeeded. Unlike its sibling holders it has no static getListener, so the
 * listener is reached through the inherited field.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.impl.SuccessRunnable;
import tasks.impl.Task;

/**
 * Holds a task's success listener; when the task succeeds, SuccessRunnable calls it on the
 * executor.
 */
public final class SuccessListenerHolder<TResult> extends ListenerHolder<TResult, OnSuccessListener<? super TResult>> {
    public SuccessListenerHolder(Executor executor, OnSuccessListener<? super TResult> listener) {
        super(executor, listener);
    }

    @Override
    public void onComplete(@NonNull Task<TResult> task) {
        // Failed and canceled tasks are ignored, and the listener runs later on the executor, not
        // on the completing thread.
        if (task.isSuccessful()) {
            this.executor.execute(new SuccessRunnable<>(this, task));
        }
    }
}
