/*
 * Applies the Dialog_Loading style to the app.ui loading dialog and adds no behaviour of its own.
 */
package com.zendevan.view;

import android.content.Context;

import com.zendevan.R;

/**
 * The loading dialog of ToastUtil, in the loading dialog theme; its content is set by the caller.
 */
public class LoadingDialog extends app.ui.dialog.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Loading);
    }
}
