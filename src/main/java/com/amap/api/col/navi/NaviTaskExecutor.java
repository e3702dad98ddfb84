/*
 * Holds the single executor that NaviTask work is sent to; execute hands each task straight on,
 * and setExecutor changes the target for later calls.
 */
package com.amap.api.col.navi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's one background executor for NaviTasks: route requests, network requests, TTS engine
 * setup and audio playback. The executor is replaceable so that a caller (a test) can run the
 * tasks where and when it chooses.
 */
public final class NaviTaskExecutor {
    private static final NaviTaskExecutor INSTANCE = new NaviTaskExecutor();
    /**
     * Starts as a cached thread pool: threads are made on demand and idle ones are reused.
     */
    private Executor executor = defaultExecutor();

    private NaviTaskExecutor() {
    }

    public static NaviTaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Daemon threads, so a task parked on a lock (the audio task) never holds the process open. */
    private static ExecutorService defaultExecutor() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "AMapNaviTask");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(NaviTask task) {
        // Runs the task wherever the current executor runs things; with a direct executor it runs
        // on the caller's thread before execute returns.
        executor.execute(task);
    }

    /** Replaces the executor; null restores the default thread pool. */
    public void setExecutor(Executor executor) {
        // The old executor is not shut down. Tasks already handed to it keep running there, and a
        // cached pool's idle threads end after its one-minute keep-alive.
        this.executor = executor != null ? executor : defaultExecutor();
    }
}
