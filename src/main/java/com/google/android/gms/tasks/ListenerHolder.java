/*
 * Base for the holders that a task calls through onComplete. Each subclass filters the outcome and
 * schedules a runnable on the executor, and that runnable synchronizes on the lock while calling
 * the listener.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A listener that waits on a task, with the executor it runs on and the lock that its runnable
 * holds while calling it. Each subclass picks the outcomes that it passes on.
 */
public abstract class ListenerHolder<TResult, L> implements OnCompleteListener<TResult> {
    public final Executor executor;
    /**
     * Each holder gets a new Object, so two holders never share a lock.
     */
    public final Object lock = new Object();
    public final L listener;

    public ListenerHolder(Executor executor, L listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * The lock that the runnables hold while they call the listener.
     */
    public static Object getLock(ListenerHolder<?, ?> holder) {
        return holder.lock;
    }
}
