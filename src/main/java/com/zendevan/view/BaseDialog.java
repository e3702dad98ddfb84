/*
 * A Dialog built with a theme resource that keeps its context in a public field and leaves the
 * sizing of its content to each subclass's createLayoutParams.
 */
package com.zendevan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the SDK's dialogs; each one sizes its content through createLayoutParams.
 */
public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The layout params that the dialog's content view is set with.
     */
    public abstract ViewGroup.LayoutParams createLayoutParams();
}
