/*
 * Runs a TtsSession on its own HandlerThread, records every onAudio callback into the fields, and
 * checks the results once onCompleted has set end. synthesize blocks through idleUntil until end
 * is set, so each test reads the fields only after the session has finished. The segments rebuild
 * the input text from begin and endIndex, the progress values must climb to 100, and the last
 * extra JSON must carry the audio length and the spell info.
 */
package com.iflytek.cloud.thirdparty;

import static app.recognition.SpeechSdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.speech.SessionParams;

@RunWith(RobolectricTestRunner.class)
public class TtsSessionTest {
    private final List<String> segments = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private int audioBytes;
    private String info;
    /**
     * Stays null until onCompleted runs, then holds "success" or "error " plus the code; idleUntil
     * polls it to know when to stop waiting.
     */
    private volatile String end;

    /** Synthesizes the text with the parameters; waits for the end. */
    private void synthesize(String text, String params) {
        HandlerThread thread = new HandlerThread("tts");
        thread.start();
        SessionParams sessionParams = new SessionParams(params, null);
        TtsSession session = new TtsSession(RuntimeEnvironment.getApplication(), sessionParams, thread);
        session.setTextAndListener(text, new TtsSessionListener() {
            @Override
            public void onCompleted(SpeechError error) {
                end = error == null ? "success" : "error " + error.getErrorCode();
            }

            @Override
            public void onAudio(ArrayList<byte[]> audio, int percent, int begin, int endIndex, String extra) {
                // endIndex is inclusive, hence the +1: for "hello world", a segment with begin 0
                // and endIndex 4 gives "hello".
                segments.add(text.substring(begin, endIndex + 1));
                progress.add(percent);
                // Sums the chunk sizes over all callbacks so the total can be compared with the
                // audio_len in the last extra.
                audio.forEach(chunk -> audioBytes += chunk.length);
                // Each callback overwrites this, so only the last callback's extra is kept.
                info = extra;
            }
        });
        idleUntil(() -> end != null, () -> "no end");
    }

    @Test
    public void synthesisFollowsTheTextWithProgressThatMovesForward() throws Exception {
        synthesize("hello world", "tts_spell_info=1,audio_info=1");
        assertEquals("success", end);
        // 100 ms of 16 kHz 16-bit audio a character.
        assertEquals(11 * 3200, audioBytes);
        assertEquals("hello world", String.join("", segments));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Each callback must report strictly more progress than the one before it, so two equal
        // values also fail.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
        JSONObject extra = new JSONObject(info);
        assertEquals(audioBytes, extra.getInt("audio_len"));
        assertEquals("d", extra.getJSONArray("spell_info").getString(0));
    }

    @Test
    public void emptyTextEndsWithError20009() {
        // With empty text and null params, the session is expected to end with code 20009 and
        // never call onAudio.
        synthesize("", null);
        assertEquals("error 20009", end);
        assertTrue(segments.isEmpty());
    }
}
