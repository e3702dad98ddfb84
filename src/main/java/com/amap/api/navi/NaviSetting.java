/*
 * Owns one screen wake lock that is acquired and released on request, and released again by
 * destroy.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.PowerManager;

import com.amap.api.col.navi.NaviEngine;

/**
 * Navigation settings of the device side: keeping the screen on while navigating.
 */
public class NaviSetting {
    private final PowerManager.WakeLock screenLock;

    public NaviSetting(Context context, NaviEngine engine) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE resets the screen timeout on release, so the screen stays lit for a
        // while after the lock is dropped.
        screenLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AMapNavi:screen");
        // Reference counting is off, so one release undoes any number of acquires.
        screenLock.setReferenceCounted(false);
    }

    /** Holds a screen-bright wake lock while on. */
    public void setScreenAlwaysBright(boolean bright) {
        if (bright) {
            // No timeout is given, so the screen stays bright until setScreenAlwaysBright(false)
            // or destroy.
            screenLock.acquire();
        } else {
            screenLock.release();
        }
    }

    public void destroy() {
        screenLock.release();
    }
}
