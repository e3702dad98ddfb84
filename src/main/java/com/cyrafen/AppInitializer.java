/*
 * Static startup helpers for the Android application. One pre-initializes the analytics SDK with
 * the key from string resources and the current channel. One configures the permission library and
 * then starts it. One fills ContextProvider's shared settings and ties the debug flag to the log
 * property. The last two read and write the privacy-consent flag in the "Main" preferences file,
 * going through ContextProvider.getContext() rather than a passed-in Context.
 */
package com.cyrafen;

import android.app.Application;
import android.content.Context;

import com.mobile2345.epermission.EPermission;
import com.umeng.commonsdk.UMConfigure;

import app.media.ContextProvider;

import config.DebugConfig;

import logging.LogProperties;

import sdk.SdkSettings;

import org.jetbrains.annotations.NotNull;

public final class AppInitializer {
    public static final void preInitUmeng(@NotNull Application application) {
        UMConfigure.preInit(application, AppKeys.Companion.getUmengKey(application), ContextProvider.getChannel());
    }

    public static final void initPermissions(@NotNull Application application) {
        // Statistics and SDK debug are both switched off before EPermission.init is called.
        EPermission.setStatistic(false);
        SdkSettings.setDebug(false);
        EPermission.init(application);
    }

    public static final void initAppConfig(@NotNull Application application) {
        ContextProvider.init(application);
        ContextProvider.setPackageName(application.getPackageName());
        ContextProvider.setAppVersion(ContextProvider.getAppVersion());
        ContextProvider.setDeviceId(ContextProvider.getDeviceId());
        ContextProvider.setFlavor("navigationmap");
        ContextProvider.setAppName(application.getString(R.string.app_name));
        ContextProvider.setDefChannel("gf_default");
        // The debug flag follows the same log property that isPropertyLoggable reports to Flutter.
        DebugConfig.debugEnabled = LogProperties.Default.isLoggable();
    }

    public static final boolean isPrivacyAgreed() {
        // When the key is absent, as on a fresh install, the default gives false.
        return ContextProvider.getContext().getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("AndroidPrivacyAgreed", false);
    }

    public static final void setPrivacyAgreed() {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following isPrivacyAgreed already reads true.
        ContextProvider.getContext().getSharedPreferences("Main", Context.MODE_PRIVATE).edit().putBoolean("AndroidPrivacyAgreed", true).apply();
    }
}
