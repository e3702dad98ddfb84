/*
 * Drives the navigator from NaviRecorder with the inner voice on and checks that spoken guidance
 * reaches both the play listener and the TtsNaviPlayer audio queue. Texts are recorded into played
 * at onPlayStart. Queued audio is measured in bytes, which the voice engine produces at
 * NativeNui.BYTES_PER_CHAR per character.
 */
package app.navi.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alibaba.idst.nui.NativeNui;
import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built-in voice: guidance texts through the voice engine into the player. */
@RunWith(RobolectricTestRunner.class)
public class TtsNaviPlayerTest {
    private NaviRecorder rec;
    private TtsNaviPlayer player;
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        rec = NaviRecorder.start();
        // The player is obtained before the executor is swapped below, and the first test expects
        // it to be initialized already.
        player = TtsNaviPlayer.getInstance(RuntimeEnvironment.getApplication());
        // From here tasks wait in a list, so the audio task does not take the test thread.
        NaviTaskExecutor.getInstance().setExecutor(task -> { });
        rec.navi.setUseInnerVoice(true, true);
        rec.navi.addTTSPlayListener(new TTSPlayListener() {
            @Override
            public void onPlayStart(String text) {
                played.add(text);
            }

            @Override
            public void onPlayEnd(String text) {
            }
        });
    }

    @After
    public void tearDown() {
        NaviRecorder.stop();
    }

    /**
     * Adds up the lengths of every chunk waiting in the player's audio queue. Nothing here takes
     * chunks off, so the total covers everything queued since setUp.
     */
    private int queuedBytes() {
        int bytes = 0;
        for (byte[] chunk : player.player.audioQueue) {
            bytes += chunk.length;
        }
        return bytes;
    }

    @Test
    public void guidanceIsSynthesizedAndQueuedForPlayback() {
        assertTrue(player.initialized);
        rec.navi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(39.900, 116.400)),
                Collections.singletonList(new NaviLatLng(39.910, 116.400)), null, 10);
        // drain runs the recorder's pending work, so the route result is in before startNavi is
        // called.
        rec.drain();
        rec.navi.startNavi(2);
        rec.drain();
        // The expected opening announcement for the 1.1 km route between the two points. Its
        // length times BYTES_PER_CHAR is the byte count asserted next.
        String text = "开始导航，全程1.1公里";
        assertEquals(Arrays.asList(text), played);
        assertEquals(text.length() * NativeNui.BYTES_PER_CHAR, queuedBytes());
    }

    @Test
    public void afterStopOnlyForcedTextsAreSpoken() {
        // After stop, the unforced "注意" is dropped. Only "到达", passed with force true, reaches
        // played, the recorder's event log and the queue: 2 characters give 2 * BYTES_PER_CHAR
        // bytes.
        player.stop();
        rec.navi.playTTS("注意", false);
        rec.drain();
        assertTrue(rec.navi.playTTS("到达", true));
        rec.drain();
        assertEquals(Arrays.asList("到达"), played);
        assertTrue(rec.events.contains("text 4 到达"));
        assertEquals(2 * NativeNui.BYTES_PER_CHAR, queuedBytes());
    }
}
