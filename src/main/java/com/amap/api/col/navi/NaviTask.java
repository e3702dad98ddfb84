/*
 * Base type of background jobs: subclasses put their work in runTask, and the executor calls run.
 */
package com.amap.api.col.navi;

/**
 * A unit of background work for NaviTaskExecutor. A failure inside runTask ends that task
 * only; it is reported and does not reach the executor's thread.
 */
public abstract class NaviTask implements Runnable {

    public abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable th) {
            app.navi.lbs.ErrorReporter.report(th, "NaviTask", "run");
        }
    }
}
