/*
 * Alert dialog with a title, message and one positive button, laid out from custom_alert_dialog.
 * Text and listener are stored in fields through the setters or the nested Builder and only copied
 * into views by bindContent, which onCreate runs after setContentView, so values set after the
 * dialog is first shown do not appear. The dialog ignores back presses and outside touches,
 * leaving the positive button as the way to close it.
 */
package com.eldedor.xbr.xbr_gaode_navi_amap.navi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eldedor.xbr.xbr_gaode_navi_amap.R;

/**
 * Custom alert dialog with builder pattern
 */
public class CustomAlertDialog extends Dialog {
    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public OnClickListener positiveListener;

    public CustomAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * With a listener, closing is the listener's job, as it receives this dialog; without one the
     * button just dismisses.
     */
    private void onPositiveClicked(View view) {
        if (positiveListener != null) {
            positiveListener.onClick(this);
        } else {
            dismiss();
        }
    }

    /**
     * Must run after setContentView, since the views come from the inflated layout.
     */
    public final void bindContent() {
        TextView titleView = findViewById(R.id.dialog_title);
        TextView messageView = findViewById(R.id.dialog_message);
        Button positiveButton = findViewById(R.id.dialog_positive_button);
        // A null or empty title hides the title view; an empty message or button text keeps
        // whatever the layout defines.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (message != null && !message.isEmpty()) {
            messageView.setText(message);
        }
        if (positiveText != null && !positiveText.isEmpty()) {
            positiveButton.setText(positiveText);
        }
        positiveButton.setOnClickListener(this::onPositiveClicked);
    }

    public CustomAlertDialog setDialogMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomAlertDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomAlertDialog setPositiveButton(String positiveText, OnClickListener listener) {
        this.positiveText = positiveText;
        positiveListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        // Transparent window background so only the layout's own shape shows, and the window wraps
        // its content instead of taking the default width.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.custom_alert_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    /**
     * Declared here, it hides DialogInterface.OnClickListener inside this class; its callback gets
     * only the dialog, with no button index.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * Owns one dialog made in its constructor; each setter writes straight to that instance, so
     * the chain order does not matter as long as show comes last.
     */
    public static class Builder {
        public CustomAlertDialog dialog;

        public Builder(Context context) {
            dialog = new CustomAlertDialog(context);
        }

        public CustomAlertDialog getDialog() {
            return dialog;
        }

        public Builder setMessage(String message) {
            dialog.setDialogMessage(message);
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            dialog.setPositiveButton(positiveText, listener);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setDialogTitle(title);
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
