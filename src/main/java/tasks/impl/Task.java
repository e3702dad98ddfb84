/*
 * Defines the public API of a deferred result: state queries, result access, listener registration
 * and chaining into new tasks. Subclasses implement only the forms that take an executor. Each
 * overload without one forwards to its counterpart with TaskExecutors.mainThreadExecutor, so
 * behaviour is defined in one place. Continuations produce new tasks whose outcome derives from
 * this one, which lets calls be chained into pipelines.
 */
package tasks.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.concurrent.Executor;

/**
 * The outcome of work that completes later: a result, a failure or a cancel. Listeners and
 * continuations given without an executor run on the main thread.
 */
public abstract class Task<TResult> {
    /**
     * True once any outcome is reached, whether result, failure or cancel; the other queries only
     * become meaningful after this turns true.
     */
    public abstract boolean isComplete();

    /**
     * True once the task completed with a result, neither failed nor canceled.
     */
    public abstract boolean isSuccessful();

    /**
     * True only for the cancel outcome; a canceled task is complete but not successful, and in
     * TaskImpl it carries no exception.
     */
    public abstract boolean isCanceled();

    /**
     * The result. Throws IllegalStateException before completion, CancellationException when
     * canceled and RuntimeExecutionException around the exception of a failed task.
     */
    @Nullable
    public abstract TResult getResult();

    /**
     * The exception of a failed task, else null.
     */
    @Nullable
    public abstract Exception getException();

    /**
     * Registration methods return a task so calls can chain; TaskImpl returns itself, and a
     * listener added after completion still runs, once.
     */
    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Executor executor,
                                                       @NonNull OnSuccessListener<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener);

    @NonNull
    public abstract Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener);

    /**
     * Complete listeners run for every outcome and receive the task itself, so they should check
     * isSuccessful, isCanceled or getException before calling getResult.
     */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                                        @NonNull OnCompleteListener<TResult> listener);

    /**
     * The continuation's return value becomes the new task's result; a canceled input cancels it.
     */
    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation);

    /**
     * The new task follows the task that the continuation returns.
     */
    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation);

    /**
     * Runs only on success; a failure or cancel passes to the new task.
     */
    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            @NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation);

    /**
     * Forwards to the executor form on the main-thread executor, so the listener must not block
     * the UI thread.
     */
    @NonNull
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @NonNull
    public Task<TResult> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.mainThreadExecutor, listener);
    }

    /**
     * Continuations forward the same way: the continuation itself runs on the main thread, while
     * the returned task can be observed from anywhere.
     */
    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.mainThreadExecutor, continuation);
    }

    @NonNull
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(TaskExecutors.mainThreadExecutor, continuation);
    }

    @NonNull
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            @NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
        return onSuccessTask(TaskExecutors.mainThreadExecutor, continuation);
    }
}
