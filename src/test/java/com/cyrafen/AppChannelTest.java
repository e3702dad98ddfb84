/*
 * Checks the app's Flutter method channel and its startup wiring under Robolectric. Each test
 * builds a fresh MainActivity and takes its engine's DartExecutor. call() then invokes a channel
 * method exactly as Dart would and captures the single reply as a value, an "error code message"
 * string or "notImplemented". Other tests read process-wide state that the app sets: the privacy
 * flag, SDK configuration statics and the conversion SDK's config. The last test listens on the
 * Dart side for messages sent from Java.
 */
package com.cyrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.media.ContextProvider;

import com.mobile2345.epermission.EPermission;
import com.umeng.commonsdk.UMConfigure;

import convertsdk.ConvertSdkHelper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppChannelTest {
    /**
     * Rebuilt before every test, so each test gets its own engine and executor.
     */
    private MainActivity activity;
    private DartExecutor dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /** Calls the app channel as the Dart side does and returns the reply. */
    private List<Object> call(String method, Object args) {
        // A list lets the anonymous Result write the reply. The size check below requires exactly
        // one reply, which also shows that the handler answered before callFromDart returned.
        List<Object> reply = new ArrayList<>();
        dart.callFromDart(MethodChannelHandler.CHANNEL_NAME, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.add("error " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                reply.add("notImplemented");
            }
        });
        assertEquals(1, reply.size());
        return reply;
    }

    @Test
    public void startGatesTheSdksOnPrivacyAndReadsConfig() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Before privacy is agreed the application already serves as context provider, but
        // EPermission has no application.
        assertSame(app, ContextProvider.getContext());
        assertNull(EPermission.application);

        // The flag is set first and onCreate is run again by hand, because Robolectric ran
        // onCreate before the test while the flag was still unset.
        AppInitializer.setPrivacyAgreed();
        app.onCreate();
        assertSame(app, EPermission.application);
        assertFalse(EPermission.statistic);
        assertEquals(app.getString(R.string.umeng_key), UMConfigure.appKey);
        assertEquals("gf_default", UMConfigure.channel);
    }

    @Test
    public void getAppConfigCarriesChannelAndKeys() {
        Map<?, ?> config = (Map<?, ?>) call("getAppConfig", null).get(0);
        assertEquals("gf_default", config.get("channel"));
        assertEquals(activity.getString(R.string.wx_app_id), config.get("wxAppId"));
        assertEquals(activity.getString(R.string.umeng_key), config.get("umengAppKey"));
        // checkCodePush comes back as the string "true", not as a Boolean.
        assertEquals("true", config.get("checkCodePush"));
    }

    @Test
    public void setPrivacyAgreedPersists() {
        // The flag starts false at the beginning of the test, so this checks that the channel call
        // is what sets it.
        assertFalse(AppInitializer.isPrivacyAgreed());
        assertEquals(Boolean.TRUE, call("setPrivacyAgreed", null).get(0));
        assertTrue(AppInitializer.isPrivacyAgreed());
    }

    @Test
    public void startBlankActivityOpensTransActivityThatFinishes() {
        assertEquals(Boolean.TRUE, call("startBlankActivity", null).get(0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built from the recorded intent
        // here; TransActivity must finish itself during setup.
        Activity blank = Robolectric.buildActivity(TransActivity.class, started).setup().get();
        assertTrue(blank.isFinishing());
    }

    @Test
    public void isPropertyLoggableFollowsTheLogTag() {
        // With no loggable level set for the "cyrafen" tag the answer is false;
        // ShadowLog.setLoggable at DEBUG makes the same call return true.
        assertEquals(Boolean.FALSE, call("isPropertyLoggable", null).get(0));
        ShadowLog.setLoggable("cyrafen", Log.DEBUG);
        assertEquals(Boolean.TRUE, call("isPropertyLoggable", null).get(0));
    }

    @Test
    public void initDbConvertStartsTheConversionSdk() {
        assertEquals(Boolean.TRUE, call("initDBConvert", null).get(0));
        // The conversion SDK is configured with Android ID disabled, an empty OAID callback and
        // the app's device id as the Android ID callback.
        assertNotNull(ConvertSdkHelper.instance.config);
        assertFalse(ConvertSdkHelper.instance.config.isAndroidIdEnabled());
        assertEquals("", ConvertSdkHelper.instance.config.getOaidCallback().get());
        assertEquals(ContextProvider.getDeviceId(), ConvertSdkHelper.instance.config.getAndroidIdCallback().get());
    }

    @Test
    public void getCurrentLocaleGivesItsParts() {
        // A tag with a script: zh-Hans-CN splits into language zh, script Hans and country CN, and
        // the absent variant comes back as "" rather than null.
        Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
        Map<?, ?> locale = (Map<?, ?>) call("getCurrentLocale", null).get(0);
        assertEquals("zh", locale.get("languageCode"));
        assertEquals("CN", locale.get("countryCode"));
        assertEquals("Hans", locale.get("script"));
        assertEquals("", locale.get("variantCode"));
    }

    @Test
    public void unknownMethodAnswers404() {
        // An unknown method is answered through error with code 404 and a message naming the
        // method, not through notImplemented.
        assertEquals("error 404 no such method called nope", call("nope", null).get(0));
    }

    @Test
    public void notifyFlutterReachesTheDartSide() {
        List<String> events = new ArrayList<>();
        // setDartListener captures what Java sends toward Dart. The static notifyFlutter reaches
        // the engine of the activity built in setUp, and the argument map prints as {k=1}.
        dart.setDartListener((channel, method, args) -> events.add(channel + " " + method + " " + args));
        MethodChannelHandler.Companion.notifyFlutter("onEvent", Collections.singletonMap("k", 1));
        assertEquals(Collections.singletonList("com.cyrafen onEvent {k=1}"), events);
    }
}
