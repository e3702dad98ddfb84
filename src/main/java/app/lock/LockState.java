/*
 * Keeps an in-memory unlock state in one shared instance and stores a locked flag with a timestamp
 * in private shared preferences. update records an unlock, and on a confirmed one writes the flag
 * and the current time. refresh restores both in-memory flags if that write is less than 30
 * minutes old. reset clears everything, and canUnlock reads the flags.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;

public class LockState {

    public static final String PREFS_NAME = "o0000O0O";
    public final String KEY_LOCKED = "is_locable_key";
    public final String KEY_EXPIRE_TIME = "localble_key_expire_time_key";
    public static final long NO_EXPIRE = -1;
    public static final long EXPIRE_TIME = 1000 * 60 * 30;    // 30分钟有效

    /**锁是否已解锁**/
    public boolean unlocked = false;
    public boolean verified = false;

    /**
     * Holder class: INSTANCE is created the first time getInstance loads this class.
     */
    public static class InstanceHolder {
        public static LockState INSTANCE = new LockState();
    }

    public static LockState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean canUnlock(int lockType, boolean hasDone, boolean interrupted) {
        // True only for lockType 4, with both flags set, no interruption and hasDone false.
        return !interrupted && lockType == 4 && unlocked && verified && !hasDone;
    }

    public boolean isLockValid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean lock = preferences.getBoolean(KEY_LOCKED, false);
        long lockTime = preferences.getLong(KEY_EXPIRE_TIME, NO_EXPIRE);
        long now = System.currentTimeMillis();
        // A stored time of NO_EXPIRE (-1) makes now minus it exceed the window, so a cleared or
        // never-written state also takes this branch and is written back as false.
        if (now - lockTime > EXPIRE_TIME) {
            saveLockState(context, false);
            return false;
        }

        return lock;
    }

    public void refresh(Context context) {

        if (!isLockValid(context)) return;

        unlocked = true;
        verified = true;
    }

    public void reset(Context context) {
        verified = false;
        unlocked = false;
        saveLockState(context, false);
    }

    public void update(Context context, boolean unlocked, boolean interrupted) {

        if (interrupted) return;

        // The field is set even when the parameter is false; only a true parameter also sets
        // verified and stores the timestamp.
        this.unlocked = true;

        if (unlocked) {
            verified = true;
            saveLockState(context, unlocked);
        }
    }

    public void saveLockState(Context context, boolean lock) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_LOCKED, lock);
        editor.putLong(KEY_EXPIRE_TIME, !lock ? NO_EXPIRE : System.currentTimeMillis());
        editor.apply();
    }
}
