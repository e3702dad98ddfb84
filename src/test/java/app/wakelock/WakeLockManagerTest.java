/*
 * Checks that WakeLockManager.keepScreenOn takes a screen wake lock on a background thread at most
 * once per interval. A ThreadFactory subclass records each thread it makes. The test can then
 * count the accepted calls and join their threads before it inspects ShadowPowerManager's latest
 * lock.
 */
package app.wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WakeLockManagerTest {
    @Test
    public void keepScreenOnWakesOncePerInterval() throws Exception {
        List<Thread> threads = new ArrayList<>();
        WakeLockManager manager = new WakeLockManager();
        manager.threadFactory = new WakeLockManager.WakeLockThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = super.newThread(r);
                threads.add(thread);
                return thread;
            }
        };
        manager.keepScreenOn(RuntimeEnvironment.getApplication());
        manager.keepScreenOn(RuntimeEnvironment.getApplication());
        // The second call falls within acquireInterval of the first, so it starts no thread.
        assertEquals(1, threads.size());
        threads.get(0).join(5000);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("MyTag", shadowOf(lock).getTag());
        assertTrue(lock.isHeld());

        // The timed hold ends on its own; the next accepted call takes a new lock.
        lock.release();
        // Moving lastAcquireTime back by one interval makes the next call due without waiting.
        manager.lastAcquireTime -= manager.acquireInterval;
        manager.keepScreenOn(RuntimeEnvironment.getApplication());
        threads.get(1).join(5000);
        // A new lock object that is held shows the released one was not reused.
        assertNotSame(lock, ShadowPowerManager.getLatestWakeLock());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
