/*
 * Tests ToastUtil's custom toast layout, with the text in tip_content and an optional icon in
 * tip_icon, along with its placement, the global stacking switch and the loading dialog. Stacking
 * is static state, so tearDown sets it back to true after each test.
 */
package com.zendevan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendevan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ToastUtil.setAllowStacking(true);
    }

    /**
     * Reads the message from a toast or dialog root, both of which use the tip_content id.
     */
    private static String text(View root) {
        return ((TextView) root.findViewById(R.id.tip_content)).getText().toString();
    }

    @Test
    public void normalToastShowsItsTextAtTheBottom() {
        ToastUtil.makeToast(context, "saved", Toast.LENGTH_SHORT).show();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", text(toast.getView()));
        // Plain toasts hide the icon and sit at the bottom, raised by a positive offset.
        assertEquals(View.GONE, toast.getView().findViewById(R.id.tip_icon).getVisibility());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        assertTrue(toast.getYOffset() > 0);
    }

    @Test
    public void centerTipsShowTheirIconAndNoStackingCancelsTheLast() {
        // With stacking off, making a new tip cancels the one made before it, so success is
        // cancelled as soon as fail is created, while fail stays live.
        ToastUtil.setAllowStacking(false);
        Toast success = ToastUtil.createSuccessToast(context, "ok", null);
        Toast fail = ToastUtil.createFailToast(context, "failed", null);
        assertTrue(shadowOf(success).isCancelled());
        assertFalse(shadowOf(fail).isCancelled());
        assertEquals("failed", text(fail.getView()));
        assertEquals(Gravity.CENTER, fail.getGravity());
        // Tip toasts are centred and carry an icon drawable.
        assertNotNull(((ImageView) fail.getView().findViewById(R.id.tip_icon)).getDrawable());
    }

    @Test
    public void loadingDialogShowsTheDefaultMessage() {
        // The empty message is expected to fall back to the default loading text, and false leaves
        // the dialog non-cancelable; the Context cast picks the overload whose second parameter is
        // a Context.
        Dialog dialog = ToastUtil.createLoadingDialog(context, (Context) null, "", false);
        dialog.show();
        assertTrue(dialog instanceof LoadingDialog);
        assertEquals("加载中...", text(dialog.getWindow().getDecorView()));
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
