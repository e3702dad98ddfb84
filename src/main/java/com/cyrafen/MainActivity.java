package com.cyrafen;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import org.jetbrains.annotations.NotNull;

/**
 * The launcher: hosts the Flutter UI and registers the app's channel on its engine.
 */
public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannelHandler(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
    }
}
