/*
 * Completes one output TaskImpl the same way the task it follows completed.
 * ContinueWithTaskListener and OnSuccessTaskListener extend it so they can listen to the task
 * their continuation returned.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import tasks.impl.TaskImpl;

/**
 * Completes an output task the way the task that it listens to completed: the chaining steps
 * listen with it to the task that their continuation returned.
 */
public abstract class TaskRelay<TContinuationResult> implements OnSuccessListener<TContinuationResult>,
        OnFailureListener, OnCanceledListener {
    /**
     * The same output task that the chaining step was built with. Exactly one of the three
     * callbacks below is expected to complete it.
     */
    public final TaskImpl<TContinuationResult> output;

    public TaskRelay(TaskImpl<TContinuationResult> output) {
        this.output = output;
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        // The value is passed through unchanged, null included.
        this.output.setResult(result);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The followed task's exception itself is given to the output, not a wrapper.
        this.output.setException(e);
    }

    @Override
    public void onCanceled() {
        // A cancel of the followed task cancels the output rather than giving it an exception, so
        // the output's listeners see a cancel.
        this.output.cancel();
    }
}
