/*
 * Answers Flutter method calls on the "com.cyrafen" channel by dispatching on the method name. It
 * returns config and locale maps, stores privacy consent, starts TransActivity, reports the log
 * flag and starts the conversion SDK. The constructor creates the channel, registers itself as its
 * handler and stores the channel in a static field. That field lets Companion.notifyFlutter push
 * events from native code without a handler instance. Each new handler replaces the shared
 * channel, and before the first one exists notifyFlutter does nothing.
 */
package com.cyrafen;

import android.app.Activity;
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
    /**
     * Holds the channel of the most recently constructed handler, or null before any handler
     * exists.
     */
    @Nullable
    public static MethodChannel sharedChannel;
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String CHANNEL_NAME = "com.cyrafen";

    public static final class Companion {
        public final void notifyFlutter(@NotNull String eventName, @Nullable Map<String, ? extends Object> data) {
            // Any Throwable from invokeMethod is printed and not rethrown, so native callers never
            // see a failed notification.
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

    public MethodChannelHandler(@NotNull BinaryMessenger messenger, @NotNull Activity activity) {
        this.activity = activity;
        MethodChannel methodChannel = new MethodChannel(messenger, CHANNEL_NAME);
        this.channel = methodChannel;
        // The shared channel is published before the handler is registered, so notifyFlutter can
        // already reach Dart by then.
        sharedChannel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    @NotNull
    public final MethodChannel getChannel() {
        return this.channel;
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        if ("getAppConfig".equals(call.method)) {
            // Only channel and the two keys vary at runtime. Every other entry is a fixed string
            // or boolean that the standard message codec passes to Dart as is.
            HashMap appConfig = new HashMap();
            appConfig.put("flavor", "navigationmap");
            appConfig.put("defChannel", "gf_default");
            appConfig.put("channel", ContextProvider.getChannel());
            appConfig.put("defEnv", "st1");
            appConfig.put("devDebug", Boolean.FALSE);
            appConfig.put("apiEncrypt", true);

            appConfig.put("buildId", "33");
            appConfig.put("buildTime", "20250911_2251");
            appConfig.put("wlbProjectName", "sjdhwxdt");
            appConfig.put("wlbAppKey", "YOUR_WLB_APP_KEY");

            appConfig.put("wxAppId", AppKeys.Companion.getWxAppId(ContextProvider.getContext()));

            appConfig.put("umengAppKey", AppKeys.Companion.getUmengKey(ContextProvider.getContext()));

            // This value is the string "true", not a Boolean, so Dart receives a String here.
            appConfig.put("checkCodePush", "true");
            result.success(appConfig);
        } else if ("setPrivacyAgreed".equals(call.method)) {
            AppInitializer.setPrivacyAgreed();
            result.success(Boolean.TRUE);
        } else if ("startBlankActivity".equals(call.method)) {
            Intent intent = new Intent(ContextProvider.getContext(), TransActivity.class);
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextProvider.getContext().startActivity(intent);
            result.success(Boolean.TRUE);
        } else if ("isPropertyLoggable".equals(call.method)) {
            result.success(Boolean.valueOf(LogProperties.Default.isLoggable()));
        } else if ("initDBConvert".equals(call.method)) {
            if (this.activity != null) {
                // Gets both the app-wide context and the activity this handler was built with;
                // answers true once init returns.
                ConvertSdkInit.instance.init(ContextProvider.getContext(), this.activity);
            }
            result.success(Boolean.TRUE);
        } else if ("getCurrentLocale".equals(call.method)) {
            // For a default locale of en_US this yields languageCode "en" and countryCode "US",
            // with script and variantCode as empty strings.
            Locale locale = Locale.getDefault();
            Log.d("VITA_FlutterMessageChannel", "onMethodCall: getCurrentLocale >>> " + locale);
            HashMap localeInfo = new HashMap();
            localeInfo.put("languageCode", locale.getLanguage());
            localeInfo.put("countryCode", locale.getCountry());
            localeInfo.put("script", locale.getScript());
            localeInfo.put("variantCode", locale.getVariant());
            result.success(localeInfo);
        } else {
            // Any unmatched method name reaches Dart as an error with code "404" and the method
            // name in the message.
            result.error("404", "no such method called " + call.method, null);
        }
    }

    /**
     * Returns null until the first handler has been constructed.
     */
    public static final MethodChannel getSharedChannel() {
        return sharedChannel;
    }
}
