/*
 * Creates styled toasts and a loading dialog from inflated layouts, with static settings shared by
 * all of them. Each factory inflates its own view, fills in the icon and text, and returns the
 * Toast unshown, so callers must call show themselves. When stacking is disabled, each new toast
 * cancels the one created before it and becomes the tracked lastToast, so only the newest remains.
 * When stacking is enabled, nothing is tracked. ToastBuilder collects a stacking flag and writes
 * it to the shared static setting only when apply is called.
 */
package com.zendevan.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zendevan.R;
import app.util.FormatUtils;

public class ToastUtil {
	private static int textSize = 14;
	private static boolean allowStacking = true;// 是否允许Toast进行堆叠显示
	/**
	 * This is updated only while stacking is disabled, and cancelToast does not clear it. It can
	 * therefore still hold a toast that was already shown or cancelled.
	 */
	private static Toast lastToast;

	public ToastUtil() {
	}

	/**
	 * 获取Toast文字大小，默认14
	 */
	public static int getTextSize() {
		return textSize;
	}

	/**
	 * 创建默认样式Toast
	 */
	@CheckResult
	public static Toast makeToast(@NonNull Context context, @StringRes int resId) {
		checkContext(context);

		// Resolves the string resource first, then uses the bottom-positioned, icon-less style
		// with the short duration.
		return createCustomToast(context, context.getString(resId), Gravity.BOTTOM, null, Toast.LENGTH_SHORT);
	}

	/**
	 * 创建默认样式Toast
	 */
	@CheckResult
	public static Toast makeToast(@NonNull Context context, @NonNull CharSequence text, int duration) {
		// Unlike the resource overload, this one does not check the context itself;
		// createCustomToast performs that check.
		return createCustomToast(context, text, Gravity.BOTTOM,
				null, duration);
	}

	/**
	 * 创建成功样式Toast
	 *
	 * @param context 应用上下文
	 * @param text    Toast文字内容
	 * @param icon    Toast中的Icon资源，为空时使用默认样式
	 */
	@CheckResult
	public static Toast createSuccessToast(@NonNull Context context, String text, Drawable icon) {
		checkContext(context);
		// The empty text passed to makeText never appears, because the custom view set below
		// replaces the toast's default view.
		Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		final LayoutInflater inflate =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflate.inflate(R.layout.uc2345_toast_center_tip, null);
		ImageView tv_icon = toastView.findViewById(R.id.tip_icon);
		TextView tv_text = toastView.findViewById(R.id.tip_content);
		// A null icon falls back to the built-in success image. This toast is always centered with
		// no offset.
		if (icon != null) {
			tv_icon.setImageDrawable(icon);
		} else {
			tv_icon.setImageResource(R.drawable.uc2345_icon_toast_success);
		}
		tv_text.setText(text);
		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// With stacking off, the previously created toast is cancelled at creation time, even
		// before this one is shown.
		if (!allowStacking) {
			if (lastToast != null) {
				lastToast.cancel();
			}
			lastToast = toast;
		}
		return toast;
	}

	/**
	 * 设置是否允许Toast显示堆叠
	 *
	 * @param allowStacking 是否允许Toast显示堆叠
	 */
	public static boolean setAllowStacking(boolean allowStacking) {
		ToastUtil.allowStacking = allowStacking;
		// Returns the value just passed in, not the previous setting.
		return allowStacking;
	}

	private static void checkContext(Context context) {
		if (context == null) {
			throw new NullPointerException("the context is null!");
		}
	}

	/**
	 * 可自定义样式Toast
	 *
	 * @param context  应用上下文
	 * @param text     Toast中显示的文字内容
	 * @param gravity  Toast显示出来的位置
	 * @param icon     Toast中显示的Icon，传null显示无图标
	 * @param duration 显示时间
	 */
	@SuppressLint("ShowToast")
	@CheckResult
	public static Toast createCustomToast(@NonNull Context context,
										  @NonNull CharSequence text,
										  int gravity,
										  Drawable icon,
										  int duration) {
		checkContext(context);

		Toast toast = Toast.makeText(context, "", duration);
		final LayoutInflater inflate =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflate.inflate(R.layout.uc2345_toast_normal, null);
		ImageView tv_icon = toastView.findViewById(R.id.tip_icon);
		TextView tv_text = toastView.findViewById(R.id.tip_content);
		if (icon != null) {
			tv_icon.setImageDrawable(icon);
		} else {
			// A null icon hides the image view entirely, unlike the success and fail styles, which
			// show a default image.
			tv_icon.setVisibility(View.GONE);
		}
		tv_text.setText(text);
		toast.setView(toastView);
		// Only the bottom gravity is raised by a 60 dp vertical offset converted to pixels; any
		// other gravity gets no offset.
		toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? FormatUtils.dpToPx(context, 60.0F) : 0);
		if (!allowStacking) {
			if (lastToast != null) {
				lastToast.cancel();
			}
			lastToast = toast;
		}
		return toast;
	}

	/**
	 * 取消Toast
	 */
	public static void cancelToast() {
		// Cancels only the tracked toast, which exists only for toasts created while stacking was
		// off.
		if (lastToast != null) {
			lastToast.cancel();
		}
	}

	/**
	 * 创建失败样式Toast
	 *
	 * @param context 应用上下文
	 * @param text    Toast文字内容
	 * @param icon    Toast中的Icon资源，为空时使用默认样式
	 */
	@CheckResult
	public static Toast createFailToast(@NonNull Context context, String text, Drawable icon) {
		checkContext(context);
		Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		final LayoutInflater inflate =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflate.inflate(R.layout.uc2345_toast_center_tip, null);
		ImageView tv_icon = toastView.findViewById(R.id.tip_icon);
		TextView tv_text = toastView.findViewById(R.id.tip_content);
		if (icon != null) {
			tv_icon.setImageDrawable(icon);
		} else {
			// Uses the same centered layout as the success toast; only the default image differs.
			tv_icon.setImageResource(R.drawable.uc2345_icon_toast_fail);
		}
		tv_text.setText(text);
		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER, 0, 0);
		if (!allowStacking) {
			if (lastToast != null) {
				lastToast.cancel();
			}
			lastToast = toast;
		}
		return toast;
	}

	/**
	 * 加载Loading弹窗
	 *
	 * @param context 应用Context 不可为空
	 * @param style   弹窗风格 为空时将使用主题默认风格
	 */
	@CheckResult
	public static Dialog createLoadingDialog(@NonNull Context context, Context style) {
		// Defaults to a cancelable dialog showing the standard loading text.
		return createLoadingDialog(context, style, true);
	}

	/**
	 * 加载Loading弹窗
	 *
	 * @param context    应用Context
	 * @param style      弹窗风格 为空时将使用主题默认风格
	 * @param cancelable Loading弹窗是否可以返回消失
	 */
	@CheckResult
	public static Dialog createLoadingDialog(@NonNull Context context, Context style, boolean cancelable) {
		return createLoadingDialog(context, style, "加载中...", cancelable);
	}

	/**
	 * 加载Loading弹窗
	 *
	 * @param context    应用Context
	 * @param message    Loading提示文字
	 * @param cancelable Loading弹窗是否可以返回消失
	 */
	@CheckResult
	public static Dialog createLoadingDialog(@NonNull Context context, String message, boolean cancelable) {
		// Passes a null style, so the layout is inflated with the given context's theme.
		return createLoadingDialog(context, null, message, cancelable);
	}

	/**
	 * 加载Loading弹窗
	 *
	 * @param context    应用Context
	 * @param style      弹窗风格 为空时将使用主题默认风格
	 * @param message    Loading提示文字
	 * @param cancelable Loading弹窗是否可以返回消失
	 */
	@CheckResult
	public static Dialog createLoadingDialog(@NonNull Context context, Context style, String message, boolean cancelable) {
		checkContext(context);
		Dialog dialog = new LoadingDialog(context);
		dialog.setCancelable(cancelable);
		// A back press follows cancelable, but touches outside the dialog never dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		Context themeContext = style != null ? style : context;
		// When given, the style context supplies the theme used to inflate the layout. The dialog
		// itself is always built with the context argument.
		LayoutInflater mInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.uc2345_toast_center_loading, null);
		TextView tv_tip_content = v.findViewById(R.id.tip_content);
		dialog.setContentView(v);
		// A null or empty message falls back to the default loading text.
		if (TextUtils.isEmpty(message)) {
			tv_tip_content.setText("加载中...");
		} else {
			tv_tip_content.setText(message);
		}
		return dialog;
	}

	public static boolean isAllowStacking() {
		return allowStacking;
	}

	public static class ToastBuilder {
		private boolean allowStacking;

		@CheckResult
		public static ToastBuilder create() {
			return new ToastBuilder();
		}

		private ToastBuilder() {
			ToastUtil.getTextSize();
			this.allowStacking = true;
		}

		@CheckResult
		public ToastBuilder setAllowStacking(boolean allowStacking) {
			// Only the builder's own copy changes here; the static setting stays the same until
			// apply.
			this.allowStacking = allowStacking;
			return this;
		}

		public void apply() {
			ToastUtil.setAllowStacking(allowStacking);
		}
	}
}
