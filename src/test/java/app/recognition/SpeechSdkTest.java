/*
 * Exercises the speech facades (EngineManager, SpeechRecognizer, SpeechUnderstander,
 * TextUnderstander, SpeechEvaluator, UploadTask and DownloadTask) with generated audio. setUp
 * clears every facade singleton and SpeechConfig.params, so each test must initialize on its own.
 * Audio is made of square waves at fixed amplitudes. Every listener callback is recorded by Events
 * as a short string, and idleUntil pumps the main looper until a closing event appears. Error
 * codes are checked exactly as the facades return or report them.
 */
package app.recognition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import app.speech.SpeechConfig;
import voice.util.UserWordStore;

@RunWith(RobolectricTestRunner.class)
public class SpeechSdkTest {
    private Context context;
    private final Events events = new Events();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EngineManager.instance = null;
        SpeechRecognizer.instance = null;
        SpeechUnderstander.instance = null;
        TextUnderstander.instance = null;
        SpeechEvaluator.instance = null;
        SpeechConfig.params.clear();
    }

    /** 16-bit mono audio at 16 kHz: ms of a square wave of the amplitude (0: silence). */
    public static byte[] audio(int ms, int amplitude) {
        // 16 kHz of 2-byte samples is 32 bytes per millisecond. For example, 300 ms gives 9600
        // bytes.
        byte[] data = new byte[ms * 32];
        for (int i = 0; i < data.length; i += 2) {
            // The sign flips on every sample, so each sample swings the full amplitude; an
            // amplitude of 0 gives silence.
            short sample = (short) ((i / 2) % 2 == 0 ? amplitude : -amplitude);
            // Low byte first, then high byte: the little-endian order of 16-bit PCM.
            data[i] = (byte) sample;
            data[i + 1] = (byte) (sample >> 8);
        }
        return data;
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // This overload of ByteArrayOutputStream.write declares no checked exception, so
            // concat needs no try block.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the listener heard its end ("result ..." or "error ..."). */
    private void awaitEnd() {
        // events.ended clears its flag as it reads it, so each awaitEnd waits for a fresh closing
        // event.
        idleUntil(events::ended, () -> "no end, events: " + events.list);
    }

    /** Runs the main looper until done holds; fails with the message after 10 s. */
    public static void idleUntil(BooleanSupplier done, Supplier<String> message) {
        long end = System.currentTimeMillis() + 10000;
        // Each round idles the main looper, so callbacks posted to it are delivered, then sleeps 5
        // ms. Past 10 seconds the test fails with the message.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(message.get());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void init() {
        assertNotNull(EngineManager.createInstance(context, "appid=12345678"));
    }

    @Test
    public void initGatesTheFacades() {
        // Before EngineManager exists, no recognizer is created.
        assertNull(SpeechRecognizer.createInstance(context, events));
        // A recognizer made before the init cannot listen.
        assertEquals(21001, new SpeechRecognizer(context, null).startListening(events));
        // A setting string without appid is refused.
        assertNull(EngineManager.createInstance(context, "engine_mode=msc"));

        init();
        assertEquals("12345678", app.speech.AppConfig.getAppId());
        // With no engine_mode given, the engine mode is MSC.
        assertEquals(com.iflytek.cloud.thirdparty.SpeechModule.EngineMode.MSC, EngineManager.getInstance().getEngineMode());
        assertNotNull(SpeechRecognizer.createInstance(context, events));
        assertNotNull(TextUnderstander.getInstance(context, null));
        // onInit is posted to the main looper. Only one "init 0" arrives, because TextUnderstander
        // was created with a null listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("init 0"), events.list);
    }

    @Test
    public void plusModeWithoutTheSpeechServiceInitsAndRecognizesAsMsc() {
        assertNotNull(EngineManager.createInstance(context, "appid=12345678,engine_mode=plus"));
        SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("init 0"), events.list);

        events.list.clear();
        // An audio_source of -1 makes the recognizer take audio from writeAudio rather than from
        // the microphone.
        recognizer.setParameter("audio_source", "-1");
        assertEquals(0, recognizer.startListening(events));
        byte[] speech = concat(audio(300, 20000), audio(200, 0));
        recognizer.writeAudio(speech, 0, speech.length);
        recognizer.stopListening();
        awaitEnd();
        assertTrue(events.list.get(events.list.size() - 1).startsWith("result "));
    }

    @Test
    public void rebuildingTheServiceEnginesDestroysTheOldOnes() {
        assertNotNull(EngineManager.createInstance(context, "appid=12345678,engine_mode=plus"));
        List<String> destroyed = new ArrayList<>();
        // The static flag is reset in finally, so later tests see no service even if this one
        // fails.
        app.local.LocalRecognizer.serviceThere = true;
        try {
            SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
            recognizer.localEngine = new app.local.LocalRecognizer(context, null) {
                @Override
                public void destory() {
                    destroyed.add("local");
                }
            };
            recognizer.updateLocalEngine(context);
            TextUnderstander understander = TextUnderstander.getInstance(context, null);
            understander.cloudEngine = new app.cloud.CloudTextUnderstander(context, null) {
                @Override
                public boolean isAvailable() {
                    return true;
                }

                @Override
                public void destory() {
                    destroyed.add("cloud");
                }
            };
            understander.rebuildCloudEngine(context);
        } finally {
            app.local.LocalRecognizer.serviceThere = false;
        }
        // The order local, then cloud shows that each rebuild destroyed the engine it replaced.
        assertEquals(Arrays.asList("local", "cloud"), destroyed);
    }

    @Test
    public void recognizesWrittenAudioFromItsLevels() {
        init();
        SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
        recognizer.setParameter("audio_source", "-1");
        // Writing before a session starts returns 21004.
        assertEquals(21004, recognizer.writeAudio(new byte[320], 0, 320));

        assertEquals(0, recognizer.startListening(events));
        assertTrue(recognizer.isListening());
        // A second start while listening returns 21005. The running session is kept.
        assertEquals(21005, recognizer.startListening(events));
        // 300 ms at 20000 then 300 ms at 8000: a word each, their levels 6 and 2.
        byte[] speech = concat(audio(300, 20000), audio(300, 8000), audio(200, 0));
        assertEquals(0, recognizer.writeAudio(speech, 0, speech.length));
        recognizer.stopListening();
        awaitEnd();

        assertEquals("volume", events.list.get(0).split(" ")[0]);
        // The first event is a volume reading, above 20 for audio at amplitude 20000.
        assertTrue(Integer.parseInt(events.list.get(0).split(" ")[1]) > 20);
        assertEquals(Arrays.asList("begin", "end"), events.list.subList(1, 3));
        // A single last result with sn 1 holds one word per loud stretch, each word's text being
        // its level.
        assertEquals("result {\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"6\"}]},{\"cw\":[{\"w\":\"2\"}]}]} last",
                events.list.get(3));
        assertFalse(recognizer.isListening());
    }

    @Test
    public void recordsFromTheMicrophoneUntilSilenceEndsTheSpeech() {
        init();
        // 600 ms of loud audio, then 2 s of silence long enough to end the speech.
        byte[] speech = concat(audio(600, 20000), audio(2000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int position = 0;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Once the data is used up, reads return 0 bytes.
                int count = Math.min(size, speech.length - position);
                System.arraycopy(speech, position, buffer, offset, count);
                position += count;
                return count;
            }
        });
        try {
            SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
            assertEquals(0, recognizer.startListening(events));
            awaitEnd();
        } finally {
            // The shadow source is static, so clearing it in finally keeps it from reaching other
            // tests.
            ShadowAudioRecord.clearSource();
        }
        assertTrue(events.list.contains("end"));
        // 600 ms at 20000 is heard as two words of level 6, as each 300 ms stretch was in the
        // written-audio test.
        assertEquals("result {\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"6\"}]},{\"cw\":[{\"w\":\"6\"}]}]} last",
                events.list.get(events.list.size() - 1));
    }

    @Test
    public void silenceIsNoSpeechAndCancelEndsQuietly() {
        init();
        SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
        // The params value packs several settings. 1200 ms of silence exceeds the 1000 ms vad_bos,
        // which ends the session with error 10118.
        recognizer.setParameter("params", "audio_source=-1,vad_bos=1000");
        assertEquals(0, recognizer.startListening(events));
        recognizer.writeAudio(audio(1200, 0), 0, 1200 * 32);
        awaitEnd();
        assertEquals("error 10118", events.list.get(events.list.size() - 1));

        events.list.clear();
        assertEquals(0, recognizer.startListening(events));
        // cancel ends the session without a result. The count below shows only the following
        // session produced one.
        recognizer.cancel();
        assertFalse(recognizer.isListening());
        assertEquals(0, recognizer.startListening(events));
        recognizer.writeAudio(audio(300, 20000), 0, 300 * 32);
        recognizer.stopListening();
        awaitEnd();
        assertEquals(1, events.list.stream().filter(e -> e.startsWith("result")).count());
    }

    @Test
    public void destroyEndsTheEngineThread() throws Throwable {
        init();
        SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
        // startThread hands back the engine's thread, so the test can check that destroy lets it
        // finish.
        HandlerThread thread = recognizer.engine.startThread("iat");
        assertTrue(recognizer.destroy());
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void grammarAndLexiconReachTheirListeners() {
        init();
        SpeechRecognizer recognizer = SpeechRecognizer.createInstance(context, null);
        assertEquals(0, recognizer.buildGrammar("abnf", "#ABNF 1.0 UTF-8;\ngrammar call;\npublic <call> = call;", events));
        awaitEnd();
        // The grammar id is "abnf_" followed by hex digits, and the error is null.
        assertTrue(events.list.get(0), events.list.get(0).matches("grammar abnf_[0-9a-f]+ null"));

        UserWordStore words = new UserWordStore();
        words.addDefaultWord("navigate");
        events.list.clear();
        assertEquals(0, recognizer.updateLexicon("userword", words.toJson(), events));
        awaitEnd();
        assertTrue(events.list.get(0), events.list.get(0).matches("lexicon userword_[0-9a-f]+ null"));

        events.list.clear();
        recognizer.updateLexicon("userword", "", events);
        awaitEnd();
        // Empty lexicon content fails with 20009 and a null lexicon id.
        assertEquals("lexicon null 20009", events.list.get(0));
    }

    @Test
    public void speechUnderstandingUnderstandsTheWordsHeard() throws Exception {
        init();
        SpeechUnderstander understander = SpeechUnderstander.getInstance(context, null);
        understander.setParameter("audio_source", "-1");
        assertEquals(0, understander.startUnderstanding(events));
        assertTrue(understander.isUnderstanding());
        assertEquals(21005, understander.startUnderstanding(events));
        byte[] speech = audio(600, 20000);
        assertEquals(0, understander.writeAudio(speech, 0, speech.length));
        understander.stopUnderstanding();
        awaitEnd();

        String result = events.list.get(events.list.size() - 1);
        JSONObject json = new JSONObject(result.substring("understood ".length()));
        // 600 ms at 20000 is heard as the words "6 6", and those words are what gets understood.
        assertEquals("6 6", json.getString("text"));
        assertEquals("3.0", json.getString("version"));
    }

    @Test
    public void textUnderstandingAnswersFromTheTextAndRefusesWhileBusy() throws Exception {
        init();
        TextUnderstander understander = TextUnderstander.getInstance(context, null);
        assertEquals(0, understander.startUnderstanding("navigate home", events));
        awaitEnd();
        JSONObject json = new JSONObject(events.list.get(0).substring("understood ".length()));
        assertEquals("navigate home", json.getString("text"));
        // "navigate home" is split into two words.
        assertEquals(2, json.getJSONArray("words").length());

        // A session held on its thread stays busy.
        CountDownLatch release = new CountDownLatch(1);
        // The overridden startThread blocks the new thread until release, so the first session
        // stays busy while the second start is tried.
        understander.localEngine = new app.speech.TextUnderstander(context) {
            @Override
            public HandlerThread startThread(String name) throws Throwable {
                HandlerThread thread = super.startThread(name);
                new Handler(thread.getLooper()).post(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
                return thread;
            }
        };
        events.list.clear();
        assertEquals(0, understander.startUnderstanding("first", events));
        assertTrue(understander.isUnderstanding());
        assertEquals(21005, understander.startUnderstanding("second", events));
        release.countDown();
        awaitEnd();
        assertTrue(events.list.get(0).contains("\"text\":\"first\""));
    }

    @Test
    public void textCancelReachesTheCloudEngineWhenThereIsNoLocalOne() {
        init();
        TextUnderstander understander = TextUnderstander.getInstance(context, null);
        // As without the engine library: no local engine, and a cloud engine of the speech service.
        List<Object> cancelled = new ArrayList<>();
        // With no local engine, cancel goes to the cloud engine, and the null listener is passed
        // through.
        understander.localEngine = null;
        understander.cloudEngine = new app.cloud.CloudTextUnderstander(context, null) {
            @Override
            public void cancel(com.iflytek.speech.TextUnderstanderListener listener) {
                cancelled.add(listener);
            }
        };
        understander.cancel();
        assertEquals(Collections.singletonList(null), cancelled);
    }

    @Test
    public void offlineCloudRequestsFailWithNoNetwork() {
        init();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, text understanding reports error 20001.
        shadowOf(manager).setActiveNetworkInfo(null);
        TextUnderstander.getInstance(context, null).startUnderstanding("navigate home", events);
        awaitEnd();
        assertEquals(Collections.singletonList("error 20001"), events.list);
    }

    @Test
    public void downloadReturnsWhatWasUploaded() {
        init();
        byte[] data = "{\"userword\":[{\"name\":\"default\",\"words\":[\"home\"]}]}".getBytes(StandardCharsets.UTF_8);
        // The upload answers with a buffer holding an id of "userword_" plus hex, then completes
        // with no error.
        assertEquals(0, new UploadTask(context).upload(events, "userword", data));
        awaitEnd();
        assertTrue(events.list.get(0), events.list.get(0).matches("buffer userword_[0-9a-f]+"));
        assertEquals("completed null", events.list.get(1));

        events.list.clear();
        events.buffers.clear();
        DownloadTask download = new DownloadTask(context);
        download.setParameter("data_type", "userword");
        assertEquals(0, download.download(events));
        awaitEnd();
        // A download of the same data_type returns exactly the uploaded bytes. "contact" was never
        // uploaded, so it completes with 20005.
        assertArrayEquals(data, events.buffers.get(0));

        events.list.clear();
        download.setParameter("data_type", "contact");
        download.download(events);
        awaitEnd();
        assertEquals(Collections.singletonList("completed 20005"), events.list);
    }

    @Test
    public void evaluatorScoresWrittenAudioAndSavesItAsWav() throws Exception {
        init();
        File wav = new File(context.getFilesDir(), "ise/written.wav");
        SpeechEvaluator evaluator = SpeechEvaluator.createInstance(context, null);
        // The params value selects written audio, WAV output and the file path at once.
        evaluator.setParameter("params", "audio_source=-1,audio_format=wav,ise_audio_path=" + wav.getPath());
        assertEquals(0, evaluator.startEvaluating("ab", null, events));
        // Two characters are expected to take 600 ms; half of that is spoken, loud enough.
        byte[] speech = audio(300, 20000);
        assertTrue(evaluator.writeAudio(speech, 0, speech.length));
        evaluator.stopEvaluating();
        awaitEnd();

        String result = events.list.get(events.list.size() - 1);
        // Half the expected duration, spoken loud enough, scores 50.
        assertEquals(50.0, new JSONObject(result.substring("evaluated ".length())).getDouble("total_score"), 0.01);
        byte[] saved = Files.readAllBytes(wav.toPath());
        assertEquals(speech.length, saved.length);
        assertEquals("RIFF", new String(saved, 0, 4, StandardCharsets.US_ASCII));
        // Bytes 40-41 hold the low 16 bits of the data-chunk size, little-endian. For 300 ms, that
        // is 9600 - 44 = 9556, so header plus data match the written length.
        assertEquals(speech.length - 44, (saved[40] & 0xff) | (saved[41] & 0xff) << 8);
    }

    @Test
    public void evaluatorScoresGivenAudioAndSavesItAsPcm() throws Exception {
        init();
        File pcm = new File(context.getFilesDir(), "ise/given.pcm");
        SpeechEvaluator evaluator = SpeechEvaluator.createInstance(context, null);
        evaluator.setParameter("ise_audio_path", pcm.getPath());
        // At 300 ms per character, "abc" expects 900 ms; the extra 100 ms is silence.
        byte[] speech = concat(audio(900, 4000), audio(100, 0));
        assertEquals(0, evaluator.evaluateAudio(speech, "abc", events));
        awaitEnd();

        // All of it spoken, at half the full loudness: 75.
        String result = events.list.get(events.list.size() - 1);
        assertEquals(75.0, new JSONObject(result.substring("evaluated ".length())).getDouble("total_score"), 0.01);
        // The PCM file holds the given audio unchanged, and the session is over once the result
        // arrives.
        assertArrayEquals(speech, Files.readAllBytes(pcm.toPath()));
        assertFalse(evaluator.isEvaluating());
    }

    /** Every listener of the SDK at once, writing what it heard into one list. */
    private static final class Events implements InitListener, RecognizerListener, SpeechUnderstanderListener,
            TextUnderstanderListener, EvaluatorListener, SpeechListener, GrammarListener, LexiconListener {
        /**
         * The list is synchronized because callbacks can come from engine threads while the test
         * thread reads it.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());
        final List<byte[]> buffers = new ArrayList<>();
        /**
         * volatile, so the polling test thread sees the flag set by a callback thread.
         */
        private volatile boolean ended;

        boolean ended() {
            boolean result = ended;
            ended = false;
            return result;
        }

        /**
         * Only closing callbacks call end. init, volume, begin, end and buffer events are just
         * recorded, so awaitEnd keeps waiting past them.
         */
        private void end(String event) {
            list.add(event);
            ended = true;
        }

        @Override
        public void onInit(int code) {
            list.add("init " + code);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            list.add("volume " + volume);
        }

        @Override
        public void onBeginOfSpeech() {
            list.add("begin");
        }

        @Override
        public void onEndOfSpeech() {
            list.add("end");
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            end("result " + result.getResultString() + (isLast ? " last" : ""));
        }

        @Override
        public void onResult(UnderstanderResult result) {
            end("understood " + result.getResultString());
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            end("evaluated " + result.getResultString());
        }

        @Override
        public void onError(SpeechError error) {
            end("error " + error.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            buffers.add(buffer);
            list.add("buffer " + new String(buffer, StandardCharsets.UTF_8));
        }

        @Override
        public void onCompleted(SpeechError error) {
            end("completed " + (error == null ? null : error.getErrorCode()));
        }

        @Override
        public void onBuildFinish(String grammarId, SpeechError error) {
            end("grammar " + grammarId + " " + (error == null ? null : error.getErrorCode()));
        }

        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {
            end("lexicon " + lexiconId + " " + (error == null ? null : error.getErrorCode()));
        }
    }
}
