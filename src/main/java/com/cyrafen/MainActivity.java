/*
 * Hooks the app's native side into the Flutter engine at the moment the engine is configured.
 */
package com.cyrafen;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import app.upgrade.FlutterUpgradePlugin;

import org.jetbrains.annotations.NotNull;

/**
 * The launcher: hosts the Flutter UI and registers the app's channel and the upgrade plugin on its engine.
 */
public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        // Runs first, so the default plugin registration happens before the app's own channel and
        // plugin are added.
        super.configureFlutterEngine(flutterEngine);
        // The handler is not kept in a field; only the engine's messenger and this activity are
        // passed to its constructor.
        new MethodChannelHandler(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
        flutterEngine.getPlugins().add(new FlutterUpgradePlugin());
    }
}
