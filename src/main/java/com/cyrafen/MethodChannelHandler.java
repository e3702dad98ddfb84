package com.cyrafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.media.ContextProvider;

import app.convert.init.ConvertSdkInit;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import logging.LogProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves calls on the "com.cyrafen" channel. Every branch answers the result exactly once.
 */
public final class MethodChannelHandler implements MethodChannel.MethodCallHandler {
    @NotNull
    public final Activity activity;
    @NotNull
    public final MethodChannel channel;
    @Nullable
    public static MethodChannel sharedChannel;
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String CHANNEL_NAME = "com.cyrafen";

    public static final class Companion {
        /**
         * Does nothing until a handler has been constructed. Any exception is printed and
         * swallowed, so callers never see a failure from here.
         */
        public final void notifyFlutter(@NotNull String eventName, @Nullable Map<String, ? extends Object> data) {
            try {
                MethodChannel channel = getSharedChannel();
                if (channel != null) {
                    channel.invokeMethod(eventName, data);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public Companion() {
        }
    }

    /**
     * Each new handler overwrites sharedChannel, so notifyFlutter always targets the most recently
     * built channel. The handler is registered last, after both fields are set.
     */
    public MethodChannelHandler(@NotNull BinaryMessenger messenger, @NotNull Activity activity) {
        this.activity = activity;
        MethodChannel methodChannel = new MethodChannel(messenger, CHANNEL_NAME);
        this.channel = methodChannel;
        sharedChannel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    @NotNull
    public final MethodChannel getChannel() {
        return this.channel;
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        // Mostly fixed build values. Channel and keys come from ContextProvider, which
        // initAppConfig must have set up.
        if ("getAppConfig".equals(call.method)) {
            HashMap hashMap = new HashMap();
            hashMap.put("flavor", "navigationmap");
            hashMap.put("defChannel", "gf_default");
            hashMap.put("channel", ContextProvider.getChannel());
            hashMap.put("defEnv", "st1");
            hashMap.put("devDebug", Boolean.FALSE);
            hashMap.put("apiEncrypt", true);

            hashMap.put("buildId", "33");
            hashMap.put("buildTime", "20250911_2251");
            hashMap.put("wlbProjectName", "sjdhwxdt");
            hashMap.put("wlbAppKey", "YOUR_WLB_APP_KEY");

            AppKeys.Companion companion = AppKeys.Companion;
            Context ctx = ContextProvider.getContext();
            hashMap.put("wxAppId", companion.getWxAppId(ctx));

            Context ctx2 = ContextProvider.getContext();
            hashMap.put("umengAppKey", companion.getUmengKey(ctx2));

            // Sent as the string "true", unlike the Boolean apiEncrypt, so the Dart side must
            // compare text.
            hashMap.put("checkCodePush", "true");
            result.success(hashMap);
        } else if ("setPrivacyAgreed".equals(call.method)) {
            // Persists to the same preference that AppInitializer.isPrivacyAgreed reads.
            AppInitializer.setPrivacyAgreed();
            result.success(Boolean.TRUE);
        } else if ("startBlankActivity".equals(call.method)) {
            Context callerCtx = ContextProvider.getContext();
            Intent intent = new Intent(ContextProvider.getContext(), TransActivity.class);
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
            intent.addFlags(268435456);
            callerCtx.startActivity(intent);
            result.success(Boolean.TRUE);
        } else if ("isPropertyLoggable".equals(call.method)) {
            result.success(Boolean.valueOf(LogProperties.Default.isLoggable()));
        } else if ("initDBConvert".equals(call.method)) {
            if (this.activity != null) {
                ConvertSdkInit.Initializer initializer = ConvertSdkInit.instance;
                Context ctx3 = ContextProvider.getContext();
                initializer.init(ctx3, this.activity);
            }
            // Reports success whether or not the initializer ran.
            result.success(Boolean.TRUE);
        } else if ("getCurrentLocale".equals(call.method)) {
            Locale locale = Locale.getDefault();
            Log.d("VITA_FlutterMessageChannel", "onMethodCall: getCurrentLocale >>> " + locale);
            HashMap hashMap2 = new HashMap();
            hashMap2.put("languageCode", locale.getLanguage());
            hashMap2.put("countryCode", locale.getCountry());
            // Locale getters return empty strings, never null, for absent parts, so every key is
            // always present.
            hashMap2.put("script", locale.getScript());
            hashMap2.put("variantCode", locale.getVariant());
            result.success(hashMap2);
        } else {
            // Unknown methods get error code "404" rather than notImplemented, so callers see an
            // error, not a missing handler.
            result.error("404", "no such method called " + call.method, null);
        }
    }

    public static final MethodChannel getSharedChannel() {
        return sharedChannel;
    }
}
