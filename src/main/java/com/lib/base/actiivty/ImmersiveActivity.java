/*
 * Extends the base activity to draw content under the status bar and to colour the bar. onCreate
 * applies the immersive flags and getStatusBarColor after super.onCreate. Each setContentView
 * marks the content root to fit system windows, and onPostCreate passes to StatusBarUtil again.
 * immersiveEnabled gates most of these steps, and subclasses can override getStatusBarColor and
 * getImmersiveUiFlags to change the result.
 */
package com.lib.base.actiivty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lib.base.R;

import app.media.StatusBarUtil;

public class ImmersiveActivity extends BaseActivity {

    /**
     * Must be set before onCreate runs, because setImmersiveStatusBar reads it there.
     */
    public boolean immersiveEnabled = true;

    /**
     * Read only in onPostCreate, where on its own it still triggers applyImmersive when immersive
     * mode is off.
     */
    public boolean statusBarEnabled = true;

    public View statusBarView = null;

    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar();
    }

    @Override
    @SuppressLint("NewApi")
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isImmersiveEnabled()) {
            // The inflated layout is the first child of the android.R.id.content container, so the
            // flag is set on it after inflation. The View overloads set it before attaching.
            ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
            View view = vg.getChildAt(0);
            if (view != null) {
                view.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setContentView(View view) {
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view);
    }

    @Override
    @SuppressLint("NewApi")
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view, params);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isImmersiveEnabled() || statusBarEnabled) {
            StatusBarUtil.applyImmersive(this);
        }
    }

    @TargetApi(19)
    public final void setImmersiveStatusBar() {
        if (!isImmersiveEnabled()) {
            return;
        }
        //设置沉浸式开始
        int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Flags from getImmersiveUiFlags are OR-ed onto the light status bar flag; by default that
        // adds LAYOUT_FULLSCREEN.
        uiFlags |= getImmersiveUiFlags();
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getStatusBarColor());
        //设置沉浸式结束

        StatusBarUtil.applyImmersive(this);
    }

    @TargetApi(16)
    public int getImmersiveUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    @TargetApi(19)
    public void setTransparentStatusBar() {
        // Not gated by immersiveEnabled. The flags are replaced by the light status bar flag
        // alone, so LAYOUT_FULLSCREEN is dropped.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.applyImmersive(this);
    }

    public final boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    public void setStatusBarColorRes(@ColorRes int colorRes) {
        if (!isImmersiveEnabled()) {
            return;
        }
        // Changes only the colour and leaves the system UI flags as they are.
        int color = ContextCompat.getColor(this, colorRes);
        getWindow().setStatusBarColor(color);
    }

    @TargetApi(19)
    public void setStatusBarColor(int color) {
        if (!isImmersiveEnabled()) {
            return;
        }
        //设置沉浸式开始
        int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        uiFlags |= getImmersiveUiFlags();
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        StatusBarUtil.applyImmersive(this);
        //设置沉浸式结束
        clearLightStatusBar();
    }

    public void clearLightStatusBar() {
        if (!isImmersiveEnabled()) {
            return;
        }
        // This replaces all UI flags with the immersive flags minus the light status bar flag. By
        // default that leaves just LAYOUT_FULLSCREEN, so setStatusBarColor always ends without a
        // light status bar.
        int uiFlags = getImmersiveUiFlags() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        StatusBarUtil.setLightMode(this, false);
    }
}
