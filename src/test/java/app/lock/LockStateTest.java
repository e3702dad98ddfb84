/*
 * Checks LockState's unlock record, which update writes to the preferences file named by
 * PREFS_NAME and refresh reads back, with an expiry time stored beside it. A fresh LockState that
 * refreshes sees the saved unlock, and moving the stored expiry back past EXPIRE_TIME makes it
 * invalid.
 */
package app.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockStateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedUnlockHoldsForThirtyMinutes() {
        LockState state = new LockState();
        state.update(context, true, false);
        assertTrue(state.canUnlock(4, false, false));
        assertFalse(state.canUnlock(4, true, false));

        LockState later = new LockState();
        later.refresh(context);
        assertTrue(later.isLockValid(context));
        assertTrue(later.unlocked && later.verified);

        context.getSharedPreferences(LockState.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(later.KEY_EXPIRE_TIME, System.currentTimeMillis() - LockState.EXPIRE_TIME - 1).commit();
        assertFalse(later.isLockValid(context));
        assertFalse(new LockState().isLockValid(context));
    }

    @Test
    public void interruptedOrResetLeavesItLocked() {
        LockState state = new LockState();
        // With true as the last flag, update leaves no valid unlock behind.
        state.update(context, true, true);
        assertFalse(state.isLockValid(context));
        state.update(context, true, false);
        state.reset(context);
        assertFalse(state.isLockValid(context) || state.canUnlock(4, false, false));
    }
}
