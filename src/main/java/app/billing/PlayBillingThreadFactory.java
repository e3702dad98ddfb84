/*
 * Creates billing worker threads through the JDK default thread factory and then renames each new
 * thread with a per-factory running number.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads named "PlayBillingLibrary-" followed by a running number.
 */
public final class PlayBillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public PlayBillingThreadFactory(BillingClient client) { }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement returns the old value, so the first thread is named PlayBillingLibrary-1
        // and the next PlayBillingLibrary-2. Because the counter is atomic, concurrent calls still
        // get distinct numbers.
        thread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
        return thread;
    }
}
