/*
 * Checks that LoadingDialog2.showFor shows a dialog on a live activity that is not cancelable and
 * stays up on back, and that it answers null once the activity is destroyed.
 */
package app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialog2Test {
    @Test
    public void showsAndBackDoesNotDismiss() {
        LoadingDialog2 dialog = LoadingDialog2.showFor(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // onBackPressed is called directly on the dialog, and the dialog must still be showing
        // afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void destroyedActivityGetsNone() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // setup and then destroy leave the activity destroyed before showFor is asked for a
        // dialog.
        controller.destroy();
        assertNull(LoadingDialog2.showFor(controller.get()));
    }
}
