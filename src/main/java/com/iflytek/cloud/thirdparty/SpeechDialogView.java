/*
 * Holds the showing flag that its SpeechDialog flips through onShow and onDismiss, and lets the
 * view close that dialog itself. destroy reads the flag, so it is refused while the view is shown.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of an SDK dialog (SpeechDialog). Its dialog tells it when it is shown (onShow) and
 * dismissed (onDismiss); the view closes the dialog when it is done (dismissDialog) or cancelled
 * (cancelDialog).
 */
public class SpeechDialogView extends FrameLayout {
    /** Whether the view is shown in its dialog. */
    public volatile boolean showing = false;
    /** The dialog that shows the view; set when it shows. */
    public SpeechDialog dialog;

    public SpeechDialogView(Context context) {
        super(context);
    }

    /** The dialog shows the view. */
    public void onShow() {
        showing = true;
    }

    /** The dialog is dismissed. */
    public void onDismiss() {
        showing = false;
    }

    /** Releases the view; refused (false) while it is shown. */
    public boolean destroy() {
        // Nothing is released in this class; the result only reports whether the view is hidden.
        return !showing;
    }

    /** Done: closes the dialog. */
    public void dismissDialog() {
        // The dialog field stays null until the first show, so closing before then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Cancelled: closes the dialog as cancelled (its cancel listener hears of it). */
    public void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
