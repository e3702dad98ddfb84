/*
 * Holds a shared wake lock on demand, at most once every five minutes; calls inside that interval
 * return without effect. An accepted acquireWakeLock records the time and then works on a new
 * thread: it fetches the power service, releases any lock still held, and takes a fresh lock that
 * lapses by itself after ten minutes. keepScreenOn requests that lock with screen wake-up flags,
 * and isScreenOn queries the same power service by reflection.
 */
package app.wakelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadFactory;

/**
 * 唤醒锁管理
 */
public class WakeLockManager {

    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;

    /**
     * 0 until the first accepted call, so the first acquireWakeLock call always goes through.
     */
    public long lastAcquireTime = 0;
    /**
     * 300,000 ms, so a call at t is accepted, one at t + 4 min is ignored, and one at t + 5 min
     * goes through.
     */
    public final long acquireInterval = 5 * 60 * 1000; // 上次调用至少要间隔5分钟才能再次调用
    public WakeLockThreadFactory threadFactory = null;
    public static class InstanceHolder {
        public static WakeLockManager INSTANCE = new WakeLockManager();
    }
    public static class WakeLockThreadFactory implements ThreadFactory{
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r);
        }
    }
    public static WakeLockManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public WakeLockManager() {

    }

    public final void acquireWakeLock(final Context context, final int flag) {
        if (context == null) {
            // A null context fails here at once, before the throttle timestamp is changed.
            throw new NullPointerException("when invoke aquirePowerLock " +
                    ", " + " context is null which is unacceptable");
        }

        long now = System.currentTimeMillis();

        if (now - lastAcquireTime < acquireInterval) {
            return;
        }
        // The time is recorded before the worker thread runs, so a failure inside that thread
        // still blocks retries for the full interval.
        lastAcquireTime = now;
        if (threadFactory == null) {
            threadFactory = new WakeLockThreadFactory();
        }

        Thread thread = threadFactory.newThread(new Runnable() {

            @SuppressLint("InvalidWakeLockTag")
            @Override
            public void run() {
                if (powerManager == null) {
                    powerManager = (PowerManager) context
                            .getSystemService(Context.POWER_SERVICE);
                }

                // The timed hold may already have ended; releasing it then would throw.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }

                // flag is passed unchanged as the PowerManager lock level and flags.
                wakeLock = powerManager.newWakeLock(flag, "MyTag");
                /* 超时后未释放则自动释放 */
                wakeLock.acquire(10 * 60 * 1000L);
            }
        });
        thread.start();
    }

    public boolean isScreenOn(Context context) {
        try {
            Method isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
            if (powerManager == null) {
                powerManager = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
            }
            return (Boolean) isScreenOnMethod.invoke(powerManager);
        } catch (Exception e) {
            return true; // 反射调用失败时默认为亮屏
        }
    }

    /**
     * 以暗屏方式唤醒屏幕并申请唤醒锁
     */
    public void keepScreenOn(final Context context) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and
        // SCREEN_DIM_WAKE_LOCK keeps it on while still letting it dim.
        acquireWakeLock(context,
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK);
    }
}
