/*
 * Posts each runnable to a handler bound to the main looper, so it runs later on the main thread
 * instead of inline.
 */
package tasks.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import handler.LooperHandler;

public final class MainThreadExecutor implements Executor {
    /**
     * TaskExecutors keeps one shared instance, so all its posts go through this one handler.
     */
    public final Handler handler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        this.handler.post(runnable);
    }
}
