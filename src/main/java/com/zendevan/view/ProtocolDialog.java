/*
 * Builds a confirm/cancel dialog with a title, body text and an optional hint, configured through
 * chained setters before it is shown. Setters only store values in fields; no view is touched
 * until onCreate. onCreate inflates the layout, looks up the child views, copies the stored values
 * into them and attaches the click handlers. Because the framework calls onCreate once per
 * instance, values set after the first show are not applied. Both buttons dismiss the dialog and
 * then report to the optional ClickListener, and the root view's selected state follows the theme
 * manager's dark-mode flag.
 */
package com.zendevan.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.zendevan.R;
import com.zendevan.theme.ThemeManager;

import static app.util.FormatUtils.dpToPx;

/**
 * 类说明：协议弹窗
 */
public class ProtocolDialog extends BaseDialog {
	/**
	 * The click handlers use this accessor to read the listener at click time, so a listener
	 * replaced after onCreate is still the one notified.
	 */
	public static ClickListener getListener(ProtocolDialog dialog) {
		return dialog.listener;
	}

	private String title;        // 标题
	private String content;        // 标题下文本
	private float textSize;      // 文字大小，注意单位是sp
	private int gravity;         // 文字重心
	private String hint;        // 提示文本
	private String confirmText;    // 确认按钮文本
	private String cancelText;    // 取消按钮文本
	private ClickListener listener;   // 按钮事件
	private ViewGroup rootLayout; // 主体布局
	private TextView titleView;    // 标题文本控件
	private TextView contentView;  // 文本显示控件
	private TextView hintView;     // 提示文本控件
	private TextView confirmView;  // 确认按钮控件
	private TextView cancelView;   // 取消按钮控件

	private CharSequence richContent;


	/**
	 * The one-argument form takes its theme from ThemeManager. create is the only public way to
	 * build an instance.
	 */
	private ProtocolDialog(Context context) {
		this(context, ThemeManager.getInstance().getDialogTheme());
		this.context = context;
	}

	private ProtocolDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}


	public static ProtocolDialog create(Context context) {
		return new ProtocolDialog(context);
	}

	public ProtocolDialog setTitleText(String title) {
		this.title = title;
		return this;
	}

	public ProtocolDialog setTitleColor(@ColorInt int titleColor) {
		return this;
	}

	public ProtocolDialog setRichContent(CharSequence richContent) {
		this.richContent = richContent;
		return this;
	}

	public ProtocolDialog setContentColor(@ColorInt int contentColor) {
		return this;
	}


	public ProtocolDialog setGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}


	public ProtocolDialog setHintColor(@ColorInt int hintColor) {
		return this;
	}

	public ProtocolDialog setConfirmText(String confirmText) {
		this.confirmText = confirmText;
		return this;
	}

	public ProtocolDialog setCancelText(String cancelText) {
		this.cancelText = cancelText;
		return this;
	}

	public ProtocolDialog setConfirmColor(@ColorInt int confirmColor) {
		return this;
	}

	public ProtocolDialog setListener(ClickListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public ViewGroup.LayoutParams createLayoutParams() {
		// Fixes the width at 300 dp converted to pixels, while the height wraps the content.
		int width = dpToPx(getContext(), 300.0F);
		return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent, so the layout params passed to setContentView
		// decide its size.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.uc2345_protocol_dialog, null);
		setContentView(contentView, createLayoutParams());
		findViews();
		applyViewState();
		bindListeners();
	}

	private void bindListeners() {
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener is called. With no listener, a click
				// only dismisses.
				dismiss();
				if (getListener(ProtocolDialog.this) != null) {
					getListener(ProtocolDialog.this).onConfirm(ProtocolDialog.this);
				}
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (getListener(ProtocolDialog.this) != null) {
					getListener(ProtocolDialog.this).onCancel(ProtocolDialog.this);
				}
			}
		});
	}

	private void findViews() {
		rootLayout = findViewById(R.id.vg_dialog_root);
		titleView = findViewById(R.id.tv_title);
		contentView = findViewById(R.id.tv_content);
		hintView = findViewById(R.id.tv_hint);
		confirmView = findViewById(R.id.tv_confirm);
		cancelView = findViewById(R.id.tv_cancel);
	}

	private void applyViewState() {
		// A null or empty value keeps whatever text the layout defines, so each field overrides
		// the layout only when it is set.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// A textSize of 0 means unset and keeps the layout's size. Non-zero values are read as sp.
		if (textSize != 0) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		// With neither plain nor rich body text, the body is hidden. The title is also set to 16
		// sp unless a hint is present, in which case the hint branch below applies the same size.
		if (TextUtils.isEmpty(content) && TextUtils.isEmpty(richContent)) {
			contentView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(hint)) {
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			}
		} else {
			// Rich content wins over plain content when both are set. The link movement method
			// makes clickable spans respond to taps, and the highlight drawn on a tapped span
			// comes from a color resource.
			if (!TextUtils.isEmpty(richContent)) {
				contentView.setText(richContent);
				contentView.setMovementMethod(LinkMovementMethod.getInstance());
				contentView.setHighlightColor(context.getResources().getColor(R.color.login_common_transparent));
			} else {
				contentView.setText(content);
			}
			// A gravity of 0 keeps the layout's own gravity for the body.
			if (gravity != 0) {
				contentView.setGravity(gravity);
			}
		}
		if (TextUtils.isEmpty(hint)) {
			hintView.setVisibility(View.GONE);
		} else {
			// Any hint forces a 16 sp title, overriding a non-zero textSize applied above.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
			hintView.setText(hint);
		}
		if (!TextUtils.isEmpty(confirmText)) {
			confirmView.setText(confirmText);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			cancelView.setText(cancelText);
		}
		// The root's selected state mirrors dark mode. It is set only here, so a theme change
		// while the dialog is open is not reflected.
		boolean nightMode = ThemeManager.getInstance().isDarkMode();
		rootLayout.setSelected(nightMode);
	}

	public interface ClickListener {
		void onConfirm(ProtocolDialog dialog);

		void onCancel(ProtocolDialog dialog);
	}
}
