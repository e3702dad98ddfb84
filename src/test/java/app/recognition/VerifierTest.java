/*
 * Drives the speaker and identity verifiers end to end with synthetic speech written straight into
 * their sessions, and reads every callback back as one line of text. setUp clears the engine,
 * verifier and identity singletons along with the stored parameters and MSC models, so each test
 * must create the engine through EngineManager before it creates a verifier. Heard collects
 * results, errors, buffers and completions in order, and its last() blocks until an ending line
 * arrives, which is how every helper waits for an asynchronous session. Training stores a model
 * that later verify and query calls find, so the steps inside a test depend on their order.
 */
package app.recognition;

import static app.recognition.SpeechSdkTest.audio;
import static app.recognition.SpeechSdkTest.concat;
import static app.recognition.SpeechSdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.IdentityListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.msc.MSC;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.speech.IdentitySession;
import app.speech.SpeechConfig;

@RunWith(RobolectricTestRunner.class)
public class VerifierTest {
    private Context context;
    /**
     * One listener serves every session of a test; the helpers clear its list before each run so
     * that last() and get(0) see only that run.
     */
    private final Heard heard = new Heard();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The singletons and static maps outlive a test, so without these resets a model trained
        // in one test would still be found in the next.
        EngineManager.instance = null;
        SpeakerVerifier.instance = null;
        IdentityVerifier.instance = null;
        SpeechConfig.params.clear();
        MSC.models.clear();
    }

    private SpeakerVerifier speaker() {
        // The engine comes first; without it createInstance answers null, as the refusal test
        // shows.
        EngineManager.createInstance(context, "appid=12345678");
        return SpeakerVerifier.createInstance(context, null);
    }

    /** Runs one session of the parameters over speech of the amplitude; answers what it heard last. */
    private String speak(SpeakerVerifier verifier, String params, int amplitude) {
        // audio_source=-1 goes in front of every parameter list, and each session here gets its
        // speech only through writeAudio.
        verifier.setParameter("params", "audio_source=-1," + params);
        heard.list.clear();
        assertEquals(0, verifier.startListening(new IdentitySession.IdentityForwarder(heard)));
        // Speech at the amplitude, then silence; no stopListening follows, so the session has to
        // end on the silence for last() to see a result.
        byte[] speech = concat(audio(600, amplitude), audio(2000, 0));
        assertEquals(0, verifier.writeAudio(speech, 0, speech.length));
        return heard.last();
    }

    /** Runs a model command; answers the return code in its answer. */
    private String command(String cmd) {
        heard.list.clear();
        // execute answers 0 when it accepts the command; the model's own return code arrives later
        // in the buffer.
        assertEquals(0, SpeakerVerifier.getInstance().execute(cmd, "ann", heard));
        // The value is dropped: the call only waits for the closing line, after which the first
        // line heard is the buffer with the answer.
        heard.last();
        return heard.list.get(0);
    }

    @Test
    public void speakerGetsPasswordsTrainsVerifiesAndRunsModelCommands() throws Exception {
        SpeakerVerifier verifier = speaker();
        // The checks below require eight distinct digits drawn from 0 and 2 to 9, never 1, and no
        // 2 next to 5, since 2*5 and 5*2 are the only digit products equal to 10.
        String password = verifier.getPassword(8);
        assertTrue(password, password.matches("[02-9]{8}"));
        assertEquals(8, password.chars().distinct().count());
        for (int i = 1; i < password.length(); i++) {
            assertTrue(password, (password.charAt(i - 1) - '0') * (password.charAt(i) - '0') != 10);
        }

        // prepare reports the password set as one JSON buffer and then completes without error;
        // its num_pwd array must hold five passwords.
        verifier.prepare(heard);
        assertEquals("completed null", heard.last());
        JSONObject passwords = new JSONObject(heard.list.get(0).substring("buffer ".length()));
        assertEquals(5, passwords.getJSONArray("num_pwd").length());

        // Training at amplitude 20000 succeeds without a score, and verifying at the same level
        // then scores 100.
        assertEquals("result train suc=1 score=null last", speak(verifier, "sst=train,auth_id=ann", 20000));
        assertEquals("result verify suc=1 score=100.0 last", speak(verifier, "sst=verify,auth_id=ann", 20000));
        // A quarter of the trained level scores 25: not the speaker.
        assertEquals("result verify suc=0 score=25.0 last", speak(verifier, "sst=verify,auth_id=ann", 5000));

        // que and del report ret 0 while the model exists; once it is deleted, que answers 10116
        // and a verify carries the same code with suc=0.
        assertEquals("buffer {'ret':0,'cmd':que}", command("que"));
        assertEquals("buffer {'ret':0,'cmd':del}", command("del"));
        assertEquals("buffer {'ret':10116,'cmd':que}", command("que"));
        assertEquals("result verify suc=0 score=null ret=10116 last", speak(verifier, "sst=verify,auth_id=ann", 20000));
    }

    @Test
    public void nineDigitPasswordsUseEveryDigitWithout2Beside5() throws Exception {
        SpeakerVerifier verifier = speaker();
        List<String> passwords = new ArrayList<>();
        // Drawn on a thread of its own, so a draw that never ends fails the test.
        Thread drawing = new Thread(() -> {
            // Asking for nine of the nine allowed digits leaves no choice of digits, so each draw
            // must be an ordering of 0 and 2 to 9 that keeps 2 and 5 apart.
            for (int n = 0; n < 300; n++) {
                passwords.add(verifier.getPassword(9));
            }
            // Ten is more digits than there are: nine.
            passwords.add(verifier.getPassword(10));
        });
        // As a daemon, a thread still stuck after the join timeout cannot keep the test JVM alive.
        drawing.setDaemon(true);
        drawing.start();
        // join waits at most ten seconds; the size in the failure message shows how many draws
        // finished.
        drawing.join(10000);
        assertFalse("still drawing after " + passwords.size(), drawing.isAlive());
        for (String password : passwords) {
            assertEquals(password, 9, password.length());
            assertEquals(password, 9, password.chars().distinct().count());
            // With every digit used once, length 9 and nine distinct characters show that the
            // request for 10 was capped and that no digit repeats.
            assertTrue(password, !password.contains("25") && !password.contains("52"));
        }
    }

    @Test
    public void speakerSessionsRefuseWhatTheyCannotDo() {
        // No EngineManager instance exists after setUp, so creation is refused with null.
        assertNull(SpeakerVerifier.createInstance(context, null));
        SpeakerVerifier verifier = speaker();
        // Writing before any session has started is refused with 21004.
        assertEquals(21004, verifier.writeAudio(new byte[320], 0, 320));
        // Training without an auth_id ends the session with error 20012 instead of a result.
        assertEquals("error 20012", speak(verifier, "sst=train", 20000));

        verifier.setParameter("audio_source", "-1");
        assertEquals(0, verifier.startListening(new IdentitySession.IdentityForwarder(heard)));
        // A second start while the first session still runs is refused with 21005.
        assertEquals(21005, verifier.startListening(new IdentitySession.IdentityForwarder(heard)));
        // Destroying a running verifier only cancels its session.
        assertTrue(!verifier.destroy() && SpeakerVerifier.getInstance() == verifier);
        // The cancel finishes asynchronously, so the loop idles until isListening turns false
        // before the second destroy can succeed.
        idleUntil(() -> !verifier.isListening(), () -> "still listening");
        assertTrue(verifier.destroy());
        assertNull(SpeakerVerifier.getInstance());
    }

    @Test
    public void identityVerificationTrainsOnWrittenVoiceAndQueriesTheModel() {
        EngineManager.createInstance(context, "appid=12345678");
        // The init callback is recorded as a line of its own, and it lands before any session
        // output, as the check of the first line shows.
        IdentityVerifier verifier = IdentityVerifier.createInstance(context, code -> heard.list.add("init " + code));
        verifier.setParameter("params", "audio_source=-1,sst=train,auth_id=ann");
        assertEquals(0, verifier.startListening(heard));
        byte[] speech = audio(600, 20000);
        assertEquals(0, verifier.writeAudio("ivp", "", speech, 0, speech.length));
        // Here the session is ended explicitly after the speech, not by trailing silence.
        verifier.stopListening("ivp");
        assertEquals("result train suc=1 score=null last", heard.last());
        assertEquals("init 0", heard.list.get(0));

        heard.list.clear();
        // A query through the identity verifier comes back as a result with no service type and
        // suc=0, not as a buffer.
        assertEquals(0, verifier.execute("ivp", "que", "ann", heard));
        assertEquals("result null suc=0 score=null last", heard.last());
    }

    /** The identity and request listeners at once, writing what they heard into one list. */
    private static final class Heard implements IdentityListener, SpeechListener {
        final List<String> list = new ArrayList<>();

        /** Waits for the end; answers the last thing heard. */
        String last() {
            // Only result, error and completed lines end a run; buffer lines may come before them.
            idleUntil(() -> !list.isEmpty() && list.get(list.size() - 1).matches("(result|error|completed) .*"),
                    () -> "no end, heard: " + list);
            return list.get(list.size() - 1);
        }

        @Override
        public void onResult(VerifyResult result, boolean isLast) {
            // ret appears only when the return code is nonzero, and last only on the final
            // callback, which keeps the expected strings short in the common case.
            list.add("result " + result.serviceType + " suc=" + result.success + " score=" + result.score
                    + (result.returnCode == 0 ? "" : " ret=" + result.returnCode) + (isLast ? " last" : ""));
        }

        @Override
        public void onError(SpeechError error) {
            list.add("error " + error.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            list.add("buffer " + new String(buffer, StandardCharsets.UTF_8));
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A completion without an error reads as completed null.
            list.add("completed " + (error == null ? null : error.getErrorCode()));
        }
    }
}
