/*
 * Checks the TtsPlayer singleton against Robolectric's TextToSpeech shadow. The started helper
 * gets the shared instance, fires the engine's init callback with SUCCESS, and drains the main
 * looper so work posted on init has run before anything is spoken. One test registers Chinese as
 * available and expects speech in that locale, then destroys the player and gets a new instance.
 * The other leaves the language unavailable and expects nothing spoken.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The instance is static and outlives a test, so it is destroyed after each one; otherwise
        // the next getInstance would reuse an engine.
        if (TtsPlayer.instance != null) {
            TtsPlayer.instance.destroy();
        }
    }

    private TtsPlayer started() {
        TtsPlayer player = TtsPlayer.getInstance(context);
        shadowOf(player.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Without idling the looper, work posted from onInit may not have run when playText is
        // called.
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void speaksInChineseAndDestroyMakesANewEngineNext() {
        org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        TtsPlayer player = started();
        assertSame(player, TtsPlayer.getInstance(context));
        player.playText("前方路口右转");
        assertEquals("前方路口右转", shadowOf(player.tts).getLastSpokenText());
        assertEquals(Locale.CHINA, shadowOf(player.tts).getCurrentLanguage());

        player.destroy();
        assertTrue(shadowOf(player.tts).isShutdown());
        assertNotSame(player, TtsPlayer.getInstance(context));
    }

    @Test
    public void missingLanguageKeepsItSilent() {
        TtsPlayer player = started();
        player.playText("前方路口右转");
        assertNull(shadowOf(player.tts).getLastSpokenText());
    }
}
