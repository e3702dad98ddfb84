package com.iflytek.cloud.thirdparty;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the SDK around one view (OooO00o, set by the subclass): it tells the view when it is
 * shown and dismissed, and the view closes it when it is done.
 */
public class az extends Dialog {
    /** The view that the dialog shows. */
    public OooOO0O_2 OooO00o;

    public az(Context context) {
        super(context);
    }

    @Override
    public void show() {
        OooO00o.dialog = this;
        if (OooO00o.getParent() == null) {
            setContentView(OooO00o);
        }
        super.show();
        OooO00o.OooO0O0();
    }

    @Override
    public void dismiss() {
        OooO00o.OooO0OO();
        super.dismiss();
    }

    /** Releases the view and what it holds; refused (false) while the dialog shows. */
    public boolean destroy() {
        return OooO00o.OooO0Oo();
    }
}
