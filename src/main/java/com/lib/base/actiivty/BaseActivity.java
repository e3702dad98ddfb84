/*
 * Base activity that adds helpers for fragments, a loading dialog, soft-keyboard detection and
 * exit animations. Fragment helpers commit with state loss allowed and then call the empty hooks
 * onFragmentsChanged or onFragmentRemoved, which subclasses can override. stateSaved is set in
 * onSaveInstanceState and cleared in onResume, and it changes what back does; destroyed replaces
 * the platform's isDestroyed. keepScreenOn and listenKeyboard are read in onCreate, so subclasses
 * must set them before it runs. On Android 8.0, a translucent or floating activity has its
 * orientation forced to unspecified by reflection, and later orientation requests are dropped.
 */
package com.lib.base.actiivty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lib.base.R;
import com.lib.base.ui.fragment.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import config.DebugConfig;

import app.ui.dialog.LoadingDialog2;

public class BaseActivity extends FragmentActivity {
    /**
     * This is set in onSaveInstanceState and reset in onResume. While it is set, back simply
     * finishes the activity.
     */
    public boolean stateSaved = false;

    /**
     * When true, finish applies no custom transition.
     */
    public boolean noExitAnimation = false;

    /**
     * Set only after super.onDestroy returns, so isDestroyed still reports false while the
     * framework destroys the activity.
     */
    public boolean destroyed = false;

    /**
     * Read in onCreate before super.onCreate. It is read again when the loading dialog hides,
     * where it keeps the screen-on flag in place.
     */
    public boolean keepScreenOn = false;
    /**
     * Read after super.onCreate; when true, the keyboard layout listener is registered there.
     */
    public boolean listenKeyboard = false;
    /**
     * Stops addKeyboardListener from registering a second layout listener.
     */
    public boolean keyboardListenerAdded = false;
    public boolean keyboardVisible = false;
    /**
     * Makes finish use fade animations instead of translate ones.
     */
    public boolean useFadeAnimation;
    /**
     * Created on the first layout pass and then filled in place on every later pass.
     */
    public Rect visibleFrame = null;

    public LoadingDialog2 loadingDialog = null;


    public interface FragmentListener {
        void dismissFragment();
    }

    /**
     * The anonymous layout listener reads and writes the keyboard state through these static
     * accessors.
     */
    public static boolean isKeyboardVisible(BaseActivity activity) {
        return activity.keyboardVisible;
    }

    public static void setKeyboardVisible(BaseActivity activity, boolean val) {
        activity.keyboardVisible = val;
    }

    public static Rect getVisibleFrame(BaseActivity activity) {
        return activity.visibleFrame;
    }

    public static void setVisibleFrame(BaseActivity activity, Rect val) {
        activity.visibleFrame = val;
    }

    /**
     * Posts the change through runOnUiThread, so it can be called from any thread. finish and
     * onDestroy use it to hide the dialog.
     */
    public void setLoadingVisibleOnUi(final boolean visible) {
        runOnUiThread(() -> setLoadingVisible(visible));
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            // Only one dialog is kept; showing again while one is open just reapplies the
            // screen-on flag.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog2.showFor(this);
            }
            setKeepScreenOn();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // The screen-on flag set while loading is removed only when the activity did not ask
            // to keep the screen on itself.
            if (!keepScreenOn) {
                clearKeepScreenOn();
            }
        }
    }

    public void onFragmentsChanged() {

    }

    /**
     * Returns null when the lookup throws or finds nothing, and attaches the listener only when
     * both the view and the listener are present. The cast is unchecked, so a wrong T fails with
     * ClassCastException at the caller, outside this try.
     */
    public <T extends View> T findViewAndListen(@IdRes int id, View.OnClickListener onClickListener) {
        try {
            View view = super.findViewById(id);
            if (null != view && onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
            return (T) view;
        } catch (Exception e) {
            return null;
        }
    }

    public <T extends View> T findView(@IdRes int id) {
        try {
            return super.findViewById(id);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isImmersiveLayout() {
        return false;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * A null tag counts as not present, so adds without a tag are never deduplicated.
     */
    public boolean hasFragment(String tag) {
        if (tag == null) {
            return false;
        }
        try {
            return null != getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception e) {
            if (DebugConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void addFragment(int containerViewId, Fragment fragment) {
        addFragmentWithTag(containerViewId, fragment, null);
    }

    public void addFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        // If a fragment with the same tag already exists, nothing is added and the hook is not
        // called.
        if (hasFragment(tag)) {
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(containerViewId, fragment, tag);
            // The synchronous commit attaches the fragment before onFragmentsChanged runs. Any
            // Throwable is swallowed and the hook is then skipped.
            transaction.commitNowAllowingStateLoss();
            onFragmentsChanged();
        } catch (Throwable e) {
        }
    }

    public void addFragmentWithTagAndAnim(int containerViewId, Fragment fragment, String tag, @AnimRes int enterAnim,
                                          @AnimRes int exitAnim) {
        if (hasFragment(tag)) {
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction
                    .setCustomAnimations(enterAnim, exitAnim)
                    .add(containerViewId, fragment, tag);
            transaction.commitNowAllowingStateLoss();
            onFragmentsChanged();
        } catch (Throwable e) {
        }
    }

    public void replaceFragment(int containerViewId, Fragment fragment) {
        // replaceFragmentWithTag already calls the hook on success, so the hook runs twice then;
        // if the replace failed, it runs only here.
        replaceFragmentWithTag(containerViewId, fragment, null);
        onFragmentsChanged();
    }

    /**
     * @param fallback 备用的fragment，tag找不到已添加的fragment时移除它
     */
    public void removeFragment(String tag, BaseFragment fallback) {
        // An empty tag returns before any removal and without calling onFragmentRemoved.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager mgr = getSupportFragmentManager();
        Fragment f = mgr.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            // commitAllowingStateLoss only schedules the removal, so onFragmentRemoved below runs
            // before the fragment is gone. It also runs when nothing was removed.
            mgr.beginTransaction().remove(f).commitAllowingStateLoss();
        } else if (fallback != null && fallback.isAdded()) {
            mgr.beginTransaction().remove(fallback).commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    public void removeFragmentByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager mgr = getSupportFragmentManager();
        Fragment f = mgr.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            mgr.beginTransaction().remove(f).commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    public void removeFragmentByTagWithAnim(String tag, @AnimRes @AnimatorRes int enterAnim, @AnimRes @AnimatorRes int exitAnim) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager mgr = getSupportFragmentManager();

        Fragment f = mgr.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            mgr
                    .beginTransaction()
                    .setCustomAnimations(enterAnim, exitAnim)
                    .remove(f)
                    .commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    public void onFragmentRemoved() {

    }

    public void removeFragmentWithAnim(Fragment f, @AnimRes @AnimatorRes int enterAnim, @AnimRes @AnimatorRes int exitAnim) {
        // Unlike the tag-based removers, this returns without calling the hook when there is
        // nothing to remove.
        if (f == null || !f.isAdded()) {
            return;
        }
        FragmentManager mgr = getSupportFragmentManager();
        mgr
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .remove(f)
                .commitAllowingStateLoss();
        onFragmentRemoved();
    }

    public void removeFragmentsByTag(String... tag) {
        if (tag == null || tag.length == 0) {
            return;
        }

        // Each tag gets its own transaction, and the hook runs once after the loop.
        for (String t : tag) {
            FragmentManager mgr = getSupportFragmentManager();
            Fragment f = mgr.findFragmentByTag(t);
            if (f != null && f.isAdded()) {
                mgr.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
        onFragmentRemoved();
    }

    public void replaceFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerViewId, fragment, tag);
            transaction.commitNowAllowingStateLoss();
            onFragmentsChanged();
        } catch (Throwable e) {
        }
    }

    public void setKeepScreenOn() {
        try {
            Window window = getWindow();
            // A missing window leaves the flag as it is, and exceptions are only printed;
            // clearKeepScreenOn works the same way.
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearKeepScreenOn() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNoExitAnimation(boolean val) {
        noExitAnimation = val;
    }

    public void enableKeyboardListener(boolean flag) {
        if (flag) {
            addKeyboardListener();
        }
    }

    public final void addKeyboardListener() {
        if (keyboardListenerAdded) {
            return;
        }
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            final View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            // The guard is set only once the decor view exists, so an early call that returns for
            // lack of a window can be repeated later.
            keyboardListenerAdded = true;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getVisibleFrame(BaseActivity.this) == null) {
                        setVisibleFrame(BaseActivity.this, new Rect());
                    }
                    decorView.getWindowVisibleDisplayFrame(getVisibleFrame(BaseActivity.this));
                    // 可见区域比根布局矮200px以上视为软键盘弹出
                    boolean visible = (decorView.getHeight() - getVisibleFrame(BaseActivity.this).bottom > 200);
                    // Example: a decor height of 2000 with a visible bottom of 1200 differs by
                    // 800, so the keyboard counts as shown; a bottom of 1950 differs by only 50
                    // and counts as hidden. The callback fires only when the result differs from
                    // the stored state.
                    if (visible != isKeyboardVisible(BaseActivity.this)) {
                        setKeyboardVisible(BaseActivity.this, visible);
                        onKeyboardVisibilityChanged(visible);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onKeyboardVisibilityChanged(boolean visible) {

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Any Throwable from launching, such as ActivityNotFoundException, is swallowed, so
            // callers get no sign that nothing started.
            super.startActivity(intent);
        } catch (Throwable e) {

        }
    }

    @Override
    public void finish() {
        // The loading dialog is hidden before finishing, and the transition override comes after
        // super.finish.
        setLoadingVisibleOnUi(false);
        super.finish();
        if (!noExitAnimation) {
            if (!useFadeAnimation) {
                overridePendingTransition(R.anim.translate_activity_in_anti, R.anim.translate_activity_out_anti);
            } else {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Skipping super here also skips its back handling, including popping the fragment back
        // stack.
        if (stateSaved) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and only on API 26 exactly, for windows styled translucent
        // or floating. Android 8.0 refuses a fixed orientation for such activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        // keepScreenOn must be set before this point, for example in a field initializer.
        if (keepScreenOn) {
            setKeepScreenOn();
        }

        super.onCreate(savedInstanceState);
        if (listenKeyboard) {
            addKeyboardListener();
        }
    }

    public final boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's hidden Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating on it by reflection. Any failure prints the
            // trace and returns false, which leaves the orientation untouched.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucentOrFloating;
    }

    public final boolean fixOrientation() {
        try {
            // Overwrites the private mActivityInfo of this activity so that its declared
            // orientation becomes unspecified. Returns false if the reflection fails.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // In the same API 26 translucent case, orientation requests are dropped. Other
            // Throwables from super are only printed.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                return;
            }
            super.setRequestedOrientation(requestedOrientation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Hides the loading dialog before the framework teardown.
        setLoadingVisibleOnUi(false);
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable e) {

        }
        // Set even when super.onSaveInstanceState throws, because that Throwable is swallowed.
        stateSaved = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
