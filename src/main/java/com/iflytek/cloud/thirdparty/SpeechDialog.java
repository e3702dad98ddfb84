/*
 * Shows a SpeechDialogView and keeps the view told of its state: show links the view back and
 * calls onShow after the window shows, and dismiss calls onDismiss before closing. The view field
 * must be set before any call.
 */
package com.iflytek.cloud.thirdparty;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the SDK around one view (set by the subclass): it tells the view when it is
 * shown and dismissed, and the view closes it when it is done.
 */
public class SpeechDialog extends Dialog {
    /** The view that the dialog shows. */
    public SpeechDialogView view;

    public SpeechDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        view.dialog = this;
        // Only a view without a parent is set as content, so a later show does not attach it
        // again.
        if (view.getParent() == null) {
            setContentView(view);
        }
        super.show();
        view.onShow();
    }

    @Override
    public void dismiss() {
        view.onDismiss();
        super.dismiss();
    }

    /** Releases the view and what it holds; refused (false) while the dialog shows. */
    public boolean destroy() {
        return view.destroy();
    }
}
