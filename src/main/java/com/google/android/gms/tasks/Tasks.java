/*
 * Builds and combines tasks. forResult and call make a TaskImpl that is completed at once or by a
 * CallableRunnable on the given executor. whenAll hands one shared WhenAllCounter to every input
 * task as its completion listener, so the joined task completes inside the listener of the last
 * task to finish. whenAllComplete and whenAllSuccess chain a continuation on that joined task, run
 * on the main-thread executor. withTimeout races a delayed main-looper runnable against the task's
 * own completion, and whichever comes first completes the TaskCompletionSource.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import handler.LooperHandler;
import tasks.impl.CallableRunnable;
import tasks.impl.Task;
import tasks.impl.TaskCompletionSource;
import tasks.impl.TaskExecutors;
import tasks.impl.TaskImpl;
import tasks.impl.TimeoutRunnable;
import tasks.impl.WhenAllContinuation;
import tasks.impl.WhenAllResultsContinuation;

/**
 * The task library's static entry: tasks made from a value or a Callable, joins of several tasks
 * and a timeout on one.
 */
public final class Tasks {
    /**
     * No instances; every member is static.
     */
    private Tasks() {
    }

    /**
     * A task already completed with the given result.
     */
    @NonNull
    public static <TResult> Task<TResult> forResult(@Nullable TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        // The task is completed before any caller can see it.
        task.setResult(result);
        return task;
    }

    /**
     * Runs the callable on the executor; its return value or exception completes the task.
     */
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Executor executor, @NonNull Callable<TResult> callable) {
        TaskImpl<TResult> task = new TaskImpl<>();
        // The task is returned at once, before the executor has necessarily run the callable.
        executor.execute(new CallableRunnable(task, callable));
        return task;
    }

    /**
     * Completes once every task has: fails with an ExecutionException (the first failure as its
     * cause) when any failed, else is canceled when any was canceled, else succeeds with null.
     */
    @NonNull
    public static Task<Void> whenAll(@NonNull Collection<? extends Task<?>> tasks) {
        // With no tasks the counter would never be called, so an already successful task is
        // returned instead.
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        TaskImpl<Void> all = new TaskImpl<>();
        // One counter is shared by all listeners and its total is the collection's size, so a task
        // listed twice gets two listeners and counts twice.
        WhenAllCounter counter = new WhenAllCounter(tasks.size(), all);
        for (Task task : tasks) {
            // The direct executor runs the counter on whatever thread completes each task, which
            // is why onComplete is synchronized.
            task.addOnCompleteListener(TaskExecutors.directExecutor, counter);
        }
        return all;
    }

    /**
     * Succeeds, on the main thread, with the tasks themselves once all completed, whatever their
     * outcomes.
     */
    @NonNull
    public static Task<List<Task<?>>> whenAllComplete(@NonNull Collection<? extends Task<?>> tasks) {
        // The continuation gets the original collection rather than the joined task's null result,
        // so it can look at each member.
        return whenAll(tasks).continueWithTask(TaskExecutors.mainThreadExecutor, new WhenAllContinuation(tasks));
    }

    /**
     * Succeeds, on the main thread, with the results in the collection's order once all tasks
     * succeeded. With a failed member it fails with the exception of the first member, in that
     * order, that did not succeed (its own exception, or a CancellationException for a canceled
     * one); with only canceled members it is canceled.
     */
    @NonNull
    public static <TResult> Task<List<TResult>> whenAllSuccess(@NonNull Collection<? extends Task<TResult>> tasks) {
        return whenAll(tasks).continueWith(TaskExecutors.mainThreadExecutor, new WhenAllResultsContinuation(tasks));
    }

    /**
     * Follows the task, but fails with a TimeoutException when it has not completed within the
     * timeout (counted on the main looper).
     */
    @NonNull
    public static <TResult> Task<TResult> withTimeout(@NonNull Task<TResult> task, long timeout, @NonNull TimeUnit unit) {
        Preconditions.checkNotNull(task);
        // A zero or negative timeout is rejected before anything is posted.
        Preconditions.checkArgument(timeout > 0, "Timeout must be positive");
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        // The timer uses the main looper, so the deadline fires on the main thread even when the
        // task completes elsewhere.
        Handler handler = new LooperHandler(Looper.getMainLooper());
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(source);
        // Example: a timeout of 2 in SECONDS posts the runnable 2000 ms ahead.
        handler.postDelayed(timeoutRunnable, unit.toMillis(timeout));
        task.addOnCompleteListener(TaskExecutors.directExecutor, done -> {
            // Removing the runnable first stops a timeout from firing after the task has already
            // completed.
            handler.removeCallbacks(timeoutRunnable);
            if (done.isCanceled()) {
                TaskCompletionSource.getSource(source).cancel();
            } else if (done.isSuccessful()) {
                // The try variants are used because the timeout runnable may already have
                // completed the source.
                source.trySetResult(done.getResult());
            } else {
                source.trySetException(done.getException());
            }
        });
        return source.getTask();
    }

    /**
     * Counts the completions of whenAll's tasks and completes the joined task after the last.
     */
    private static final class WhenAllCounter implements OnCompleteListener {
        /**
         * total and all never change; the other fields are tallies, changed only under the
         * onComplete lock.
         */
        private final int total;
        private final TaskImpl<Void> all;
        private int completed;
        private int failed;
        private boolean canceled;
        @Nullable
        private Exception firstFailure;

        WhenAllCounter(int total, TaskImpl<Void> all) {
            this.total = total;
            this.all = all;
        }

        @Override
        public synchronized void onComplete(@NonNull Task task) {
            if (task.isCanceled()) {
                this.canceled = true;
            } else if (!task.isSuccessful() && this.failed++ == 0) {
                this.firstFailure = task.getException();
            }
            // Nothing is decided until the last completion arrives.
            if (++this.completed < this.total) {
                return;
            }
            // Example: of three tasks one failed and one was canceled. At the third call failed is
            // 1, so the join fails with "1 out of 3 tasks failed"; a failure outranks a
            // cancellation.
            if (this.failed > 0) {
                this.all.setException(new ExecutionException(
                        this.failed + " out of " + this.total + " tasks failed", this.firstFailure));
            } else if (this.canceled) {
                this.all.cancel();
            } else {
                this.all.setResult(null);
            }
        }
    }
}
