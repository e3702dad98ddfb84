/*
 * A process-wide singleton that reads the night-mode bits of the app configuration on each call
 * and picks the matching dialog theme without a title.
 */
package com.zendevan.theme;

import android.content.res.Configuration;

import app.media.ContextProvider;

/**
 * The SDK's light or dark look, following the system's night mode.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while the app's configuration is in night mode.
     */
    public boolean isDarkMode() {
        // Read fresh on every call, so a configuration change is seen without any cached state.
        int uiMode = ContextProvider.getContext().getResources().getConfiguration().uiMode;
        // Only NIGHT_YES counts; NIGHT_NO and NIGHT_UNDEFINED both give false.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * A dialog theme without a title that matches the current mode.
     */
    public int getDialogTheme() {
        return isDarkMode() ? android.R.style.Theme_DeviceDefault_Dialog_NoActionBar
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;
    }
}
