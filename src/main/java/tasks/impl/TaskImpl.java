/*
 * Concrete task whose outcome is set exactly once through complete, which backs setResult,
 * setException, their try forms and cancel. One lock guards the outcome fields and the waiting
 * list, and a null list marks completion. Every listener and continuation is wrapped in a holder
 * and passed to listen, which queues it, or runs it at once if the task has finished. complete
 * swaps the queue out under the lock and runs the holders after releasing it, so listener code
 * never runs with the lock held. Each continuation creates a fresh output task that its holder
 * later completes.
 */
package tasks.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CanceledListenerHolder;
import com.google.android.gms.tasks.CompleteListenerHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.ContinueWithListener;
import com.google.android.gms.tasks.ContinueWithTaskListener;
import com.google.android.gms.tasks.FailureListenerHolder;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnSuccessTaskListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.SuccessListenerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task that a TaskCompletionSource and the library's runnables complete. Each listener or
 * continuation waits in a holder that is handed the task once on completion, or at once when
 * added later; the holder picks the outcomes it serves and runs on its executor.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * A private monitor rather than this, so outside code that synchronizes on the task cannot
     * block its state changes.
     */
    private final Object lock = new Object();
    /**
     * Holders waiting for completion; null once the task completed.
     */
    @Nullable
    private List<OnCompleteListener<TResult>> waiting = new ArrayList<>();
    /**
     * Set in one locked step together with result and exception; a cancel leaves both of the
     * others null.
     */
    private boolean canceled;
    @Nullable
    private TResult result;
    @Nullable
    private Exception exception;

    public TaskImpl() {
    }

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return this.waiting == null;
        }
    }

    @Override
    public boolean isSuccessful() {
        // A null result still counts as success, since only the waiting list, the cancel flag and
        // the exception are checked.
        synchronized (this.lock) {
            return this.waiting == null && !this.canceled && this.exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (this.lock) {
            return this.canceled;
        }
    }

    @Nullable
    @Override
    public TResult getResult() {
        synchronized (this.lock) {
            // Checked first, so calling getResult early throws IllegalStateException instead of
            // returning a null result.
            Preconditions.checkState(this.waiting == null, "Task is not yet complete");
            if (this.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            return this.result;
        }
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Executor executor,
                                              @NonNull OnSuccessListener<? super TResult> listener) {
        return listen(new SuccessListenerHolder<>(executor, listener));
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        return listen(new FailureListenerHolder<>(executor, listener));
    }

    @NonNull
    @Override
    public Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        return listen(new CanceledListenerHolder<>(executor, listener));
    }

    @NonNull
    @Override
    public Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                               @NonNull OnCompleteListener<TResult> listener) {
        return listen(new CompleteListenerHolder<>(executor, listener));
    }

    @NonNull
    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        // The output task starts incomplete and is returned at once; the holder completes it after
        // this task finishes, so chaining never blocks.
        TaskImpl<TContinuationResult> output = new TaskImpl<>();
        listen(new ContinueWithListener<>(executor, continuation, output));
        return output;
    }

    @NonNull
    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> output = new TaskImpl<>();
        listen(new ContinueWithTaskListener<>(executor, continuation, output));
        return output;
    }

    @NonNull
    @Override
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
            @NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> output = new TaskImpl<>();
        listen(new OnSuccessTaskListener<>(executor, continuation, output));
        return output;
    }

    /**
     * Throws IllegalStateException when the task is already complete.
     */
    public void setResult(@Nullable TResult result) {
        // Example: a fresh task accepts setResult("a") and wakes its holders; a second setResult
        // finds complete returning false and throws.
        Preconditions.checkState(trySetResult(result), "Task is already complete");
    }

    public void setException(@NonNull Exception exception) {
        Preconditions.checkState(trySetException(exception), "Task is already complete");
    }

    /**
     * The try forms and cancel return false, and change nothing, once the task is complete.
     */
    public boolean trySetResult(@Nullable TResult result) {
        return complete(result, null, false);
    }

    public boolean trySetException(@NonNull Exception exception) {
        return complete(null, exception, false);
    }

    /**
     * Cancel takes the same single-shot path, so canceling a finished task returns false and
     * leaves its outcome intact.
     */
    public boolean cancel() {
        return complete(null, null, true);
    }

    private boolean complete(@Nullable TResult result, @Nullable Exception exception, boolean canceled) {
        List<OnCompleteListener<TResult>> holders;
        synchronized (this.lock) {
            // A null waiting list means an outcome is already recorded, so every later attempt is
            // rejected without touching the fields.
            if (this.waiting == null) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // Taking the list and nulling it inside the lock makes completion atomic with the
            // field writes. Any listen that follows sees null and delivers the holder itself, and
            // nothing can be added to the list being drained.
            holders = this.waiting;
            this.waiting = null;
        }
        // Holders are notified after the lock is released, in the order they were added.
        for (OnCompleteListener<TResult> holder : holders) {
            holder.onComplete(this);
        }
        return true;
    }

    /**
     * Queues the holder until completion; a complete task hands itself over at once.
     */
    private Task<TResult> listen(OnCompleteListener<TResult> holder) {
        // The null check and the add share the lock with complete's swap, so a holder is either
        // queued before completion or handed the finished task here, never both and never neither.
        synchronized (this.lock) {
            if (this.waiting != null) {
                this.waiting.add(holder);
                return this;
            }
        }
        // Called outside the lock, like the notifications in complete.
        holder.onComplete(this);
        return this;
    }
}
