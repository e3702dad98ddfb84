/*
 * Holds two shared executors: one posts work to the main thread, and the other runs it inline.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @NonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    public static final Executor directExecutor = new DirectExecutor();
}
