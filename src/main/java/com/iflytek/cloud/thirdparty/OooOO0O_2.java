package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of an SDK dialog (az). Its dialog tells it when it is shown (OooO0O0) and dismissed
 * (OooO0OO); the view closes the dialog when it is done (OooO0o) or cancelled (OooO0o0).
 */
public class OooOO0O_2 extends FrameLayout {
    /** Whether the view is shown in its dialog. */
    public volatile boolean OooO0O0 = false;
    /** The dialog that shows the view; set when it shows. */
    public az dialog;

    public OooOO0O_2(Context context) {
        super(context);
    }

    /** The dialog shows the view. */
    public void OooO0O0() {
        OooO0O0 = true;
    }

    /** The dialog is dismissed. */
    public void OooO0OO() {
        OooO0O0 = false;
    }

    /** Releases the view; refused (false) while it is shown. */
    public boolean OooO0Oo() {
        return !OooO0O0;
    }

    /** Done: closes the dialog. */
    public void OooO0o() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Cancelled: closes the dialog as cancelled (its cancel listener hears of it). */
    public void OooO0o0() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
