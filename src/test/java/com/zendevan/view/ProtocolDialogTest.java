/*
 * Builds a ProtocolDialog over a plain activity with a title, rich content and confirm text. It
 * then checks that the views show these texts and that the confirm and cancel buttons reach the
 * listener, which records each call in events. The night-qualifier test expects the root view to
 * be selected in the dark look and not selected otherwise.
 */
package com.zendevan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zendevan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Each call builds a fresh activity and dialog; the listener appends to this instance's events
     * list, and JUnit makes a new instance for every test.
     */
    private ProtocolDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProtocolDialog dialog = ProtocolDialog.create(activity)
                .setTitleText("Privacy")
                .setRichContent("Please read the policy.")
                .setConfirmText("Agree")
                .setListener(new ProtocolDialog.ClickListener() {
                    @Override
                    public void onConfirm(ProtocolDialog dialog) {
                        events.add("confirm");
                    }

                    @Override
                    public void onCancel(ProtocolDialog dialog) {
                        events.add("cancel");
                    }
                });
        dialog.show();
        return dialog;
    }

    /**
     * Casts to TextView, so an id that belongs to another kind of view fails with
     * ClassCastException.
     */
    private static String text(ProtocolDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTextsAndConfirmReachesOnConfirm() {
        ProtocolDialog dialog = show();
        assertEquals("Privacy", text(dialog, R.id.tv_title));
        assertEquals("Please read the policy.", text(dialog, R.id.tv_content));
        assertEquals("Agree", text(dialog, R.id.tv_confirm));
        // No hint was set, so the hint view stays gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_hint).getVisibility());
        // In the default configuration the root is not selected; the night test expects the
        // opposite.
        assertFalse(dialog.findViewById(R.id.vg_dialog_root).isSelected());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("confirm"), events);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "night")
    public void cancelReachesOnCancelInTheDarkLook() {
        ProtocolDialog dialog = show();
        assertTrue(dialog.findViewById(R.id.vg_dialog_root).isSelected());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("cancel"), events);
    }
}
