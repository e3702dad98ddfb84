/*
 * Sets up each process in a fixed order: config always comes first, and the consent-gated steps
 * follow only when agreement was already given.
 */
package com.cyrafen;

import android.app.Application;

/**
 * The app's Application. Config comes first; the SDKs that collect data start only after the
 * user has agreed to the privacy policy.
 */
public final class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initAppConfig(this);
        // Until agreement is recorded, both steps are skipped on every launch.
        if (AppInitializer.isPrivacyAgreed()) {
            AppInitializer.preInitUmeng(this);
            AppInitializer.initPermissions(this);
        }
    }
}
