/*
 * Exercises BaseActivity through Host and Page. Host turns on keyboard listening before
 * super.onCreate and supplies a plain FrameLayout as the fragment container. Page shows its own
 * tag, so the container's single child names the fragment on screen. The tests cover adding,
 * replacing and removing fragments by tag, the loading dialog and its keep-screen-on flag, the
 * keyboard callback driven by global-layout dispatches, finish animations, the saved-state flag,
 * and ImmersiveActivity's status-bar colour and flags.
 */
package com.lib.base.actiivty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lib.base.R;
import com.lib.base.ui.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Set on the container in code; used both to find the container again and as the target of
     * every fragment transaction.
     */
    private static final int CONTAINER = 0x0b0b0001;

    /** A screen with one fragment container that records the keyboard callback. */
    public static class Host extends BaseActivity {
        /**
         * Boxed so that null means the callback never fired, which the keyboard test checks after
         * a layout pass with no change.
         */
        Boolean keyboard;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Set before calling super.onCreate, so the flag is already on while the base class's
            // onCreate runs.
            listenKeyboard = true;
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        @Override
        public void onKeyboardVisibilityChanged(boolean visible) {
            keyboard = visible;
        }
    }

    /** Shows its name. */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            // The tag becomes the visible text, which shownPage reads back.
            text.setText(getTag());
            return text;
        }
    }

    /**
     * Returns the text of the container's only child and fails if the container holds no views or
     * several, so a doubled add or a leftover fragment shows up here.
     */
    private static String shownPage(Host host) {
        ViewGroup container = host.findViewById(CONTAINER);
        assertEquals(1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void addsReplacesAndRemovesFragments() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.addFragmentWithTag(CONTAINER, new Page(), "a");
        // A second Page added under the same tag "a" must not stack, because shownPage below
        // requires exactly one child.
        host.addFragmentWithTag(CONTAINER, new Page(), "a");
        assertTrue(host.hasFragment("a"));
        assertEquals("a", shownPage(host));

        // The replace takes "a" out of the manager, leaving "b" as the container's only child.
        host.replaceFragmentWithTag(CONTAINER, new Page(), "b");
        assertFalse(host.hasFragment("a"));
        assertEquals("b", shownPage(host));

        host.removeFragmentByTag("b");
        // Removal is only checked after the main looper runs its pending work, while add and
        // replace are checked at once.
        ShadowLooper.idleMainLooper();
        assertFalse(host.hasFragment("b"));
        assertEquals(0, ((ViewGroup) host.findViewById(CONTAINER)).getChildCount());
    }

    @Test
    public void loadingOverlayShowsOnceAndKeepsTheScreenOn() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.setLoadingVisibleOnUi(true);
        // The repeated call must not show a second dialog, so getShownDialogs stays at one.
        host.setLoadingVisibleOnUi(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(host.loadingDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masks out the keep-screen-on bit; equality with keepOn means the bit is set.
        assertEquals(keepOn, host.getWindow().getAttributes().flags & keepOn);

        host.setLoadingVisibleOnUi(false);
        assertFalse(dialog.isShowing());
        // Hiding also drops the dialog reference, not only the window.
        assertNull(host.loadingDialog);
        assertEquals(0, host.getWindow().getAttributes().flags & keepOn);
    }

    @Test
    public void keyboardCallbackFiresOnChangeOnly() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View decor = host.getWindow().getDecorView();
        // A layout pass with no size change must not fire the callback, so keyboard stays null.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertNull(host.keyboard);

        // A decor taller than the visible frame by more than 200 px means a keyboard covers it.
        decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 600);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(Boolean.TRUE, host.keyboard);
    }

    @Test
    public void finishSlidesOrFadesAndSavedStateBackFinishes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.finish();
        // A plain finish is expected to set translate_activity_in_anti as the enter animation.
        assertEquals(R.anim.translate_activity_in_anti, shadowOf(host).getPendingTransitionEnterAnimationResourceId());

        Host faded = Robolectric.buildActivity(Host.class).setup().get();
        faded.useFadeAnimation = true;
        // Saving state first is what the test relies on to make onBackPressed finish the activity,
        // and the fade flag then picks fade_out as the exit animation.
        faded.onSaveInstanceState(new Bundle());
        faded.onBackPressed();
        assertTrue(faded.isFinishing());
        assertEquals(R.anim.fade_out, shadowOf(faded).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void returningClearsTheSavedStateThatMakesBackFinish() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // Pause, save and stop run in the order of a screen going to the background, and
        // stateSaved is true after it.
        controller.pause().saveInstanceState(new Bundle()).stop();
        assertTrue(controller.get().stateSaved);
        // Returning through restart, start and resume must clear stateSaved again.
        controller.restart().start().resume();
        assertFalse(controller.get().stateSaved);
    }

    @Test
    public void immersiveActivityColoursTheStatusBar() {
        ImmersiveActivity activity = Robolectric.buildActivity(ImmersiveActivity.class).setup().get();
        // Read once before the colour change; the light-status-bar bit is checked again on a fresh
        // read afterwards.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // With white the light-status-bar bit was set; a black colour is expected to clear it.
        activity.setStatusBarColor(Color.BLACK);
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
