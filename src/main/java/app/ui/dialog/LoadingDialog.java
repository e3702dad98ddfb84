/*
 * A thin Dialog subclass whose constructors pass straight to Dialog: one picks a theme resource,
 * the other sets cancelability and the cancel listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the loading dialogs: a plain dialog in the given theme.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(@NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(@NotNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }
}
