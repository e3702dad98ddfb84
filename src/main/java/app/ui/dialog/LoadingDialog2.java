/*
 * A loading dialog with a fixed layout that the user cannot dismiss by the back key or an outside
 * touch. Each constructor calls initView after the superclass constructor, and the static showFor
 * goes through the companion, which skips destroyed activities and returns the shown dialog so the
 * caller can dismiss it later.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lib.base.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingDialog2 extends LoadingDialog {
    @NotNull
    public final static Companion companion = new Companion();

    public LoadingDialog2(@NotNull Context context) {
        this(context, R.style.Dialog_Loading);
    }

    public LoadingDialog2(@NotNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public LoadingDialog2(@NotNull Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    /**
     * initView runs after super, so its setCancelable(false) replaces the cancelable flag passed
     * here; the cancel listener is still handed to the superclass.
     */
    public LoadingDialog2(@NotNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
        initView();
    }

    @JvmStatic
    @Nullable
    public static final LoadingDialog2 showFor(@NotNull Activity activity) {
        return companion.show(activity);
    }

    public final void initView() {
        // The view is inflated without a parent, so the wrap-content layout params given here set
        // its size.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @Nullable
        public final LoadingDialog2 show(@NotNull Activity activity) {
            // A destroyed activity gives null instead of a dialog, so callers must check the
            // result.
            if (activity.isDestroyed()) {
                return null;
            }
            LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
            loadingDialog.show();
            return loadingDialog;
        }
    }
}
