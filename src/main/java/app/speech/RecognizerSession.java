/*
 * Runs recognition on top of SpeechEngine. start checks under the shared lock that the SDK is
 * initialized and that no session is running. It then has the factory build an AudioSession on a
 * fresh thread, stores it as the engine's worker and starts it. writeAudio and stopListening take
 * the same lock and act only while isRunning reports a session. Grammar and lexicon requests take
 * neither the lock nor the running check; each gets its own RequestSession and thread and reports
 * through IdListener, so they can run beside a session.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;

import com.iflytek.cloud.GrammarListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.thirdparty.AudioSession;
import com.iflytek.cloud.thirdparty.RequestSession;
import com.iflytek.cloud.thirdparty.RecognizerWorker;
import com.iflytek.cloud.thirdparty.DebugLog;

import java.nio.charset.StandardCharsets;

import app.recognition.EngineManager;

/**
 * The recognizer engine: one recognition session at a time, each a RecognizerWorker on its own
 * thread, and grammar and lexicon requests beside it.
 */
public class RecognizerSession extends SpeechEngine {

    public RecognizerSession(Context context) {
        super(context);
    }

    public boolean isSessionActive() {
        return isRunning();
    }

    /** Starts a session with the current parameters: 0, 21001 before the SDK init, 21005 while one runs. */
    public int startListening(RecognizerListener listener) {
        // The lambda captures the listener, so each call creates a new RecognizerWorker with the
        // engine's parameters at that moment.
        return start("iat", thread -> new RecognizerWorker(appContext, parameters, thread, listener));
    }

    /** Makes a session on the thread it is to run on. */
    public interface WorkerFactory {
        /**
         * Lets start create the session only after its thread exists, so the session is handed the
         * thread it is to run on.
         */
        AudioSession make(HandlerThread thread);
    }

    /**
     * Starts the session that the factory makes, on a new thread named by the tag; answers as
     * startListening.
     */
    public int start(String tag, WorkerFactory factory) {
        synchronized (lock) {
            // The checks run in this order, so a missing SDK init answers 21001 even when a
            // session is running.
            if (EngineManager.getInstance() == null) {
                return 21001;
            }
            if (isRunning()) {
                return 21005;
            }
            try {
                // The worker is stored before startSession is called. Any Throwable, whether from
                // thread start, the factory or startSession, is logged and answers 20999.
                AudioSession session = factory.make(startThread(tag));
                worker = session;
                session.startSession();
                return 0;
            } catch (Throwable e) {
                DebugLog.error(e);
                return 20999;
            }
        }
    }

    /** Audio for the running session ("audio_source" -1): 0, or 21004 when none runs. */
    public int writeAudio(byte[] data, int offset, int length) {
        synchronized (lock) {
            if (!isRunning()) {
                // With no session running, the audio is dropped rather than kept.
                return 21004;
            }
            ((AudioSession) worker).onRecordBuffer(data, offset, length);
            return 0;
        }
    }

    /** Ends the audio of the running session; its result follows. */
    public void stopListening() {
        synchronized (lock) {
            // Without a running session, this call does nothing.
            if (isRunning()) {
                ((AudioSession) worker).stopInput(true);
            }
        }
    }

    /** Builds a grammar ("abnf", "bnf"...) from its text; the listener gets its id. */
    public int buildGrammar(String grammarType, String content, GrammarListener listener) {
        return request(grammarType, content, listener, null);
    }

    /** Updates the named lexicon ("userword": a UserWordStore's JSON); the listener gets its id. */
    public int updateLexicon(String lexiconName, String content, LexiconListener listener) {
        return request(lexiconName, content, null, listener);
    }

    private int request(String name, String content, GrammarListener grammar, LexiconListener lexicon) {
        try {
            // The listener passed in decides both the thread name and the call: a non-null grammar
            // listener means a grammar build, otherwise a lexicon update.
            RequestSession request = new RequestSession(appContext, parameters, startThread(grammar != null ? "grammar" : "lexicon"));
            // ListenerDispatcher wraps the IdListener, which collects the id from the buffer and
            // reports it on completion.
            SpeechListener answer = new ListenerDispatcher(new IdListener(grammar, lexicon));
            if (grammar != null) {
                request.buildGrammar(answer, name, content);
            } else {
                request.updateLexicon(answer, name, content);
            }
            // A 0 here means only that the request was sent; the id or the error arrives later
            // through the listener.
            return 0;
        } catch (Throwable e) {
            DebugLog.error(e);
            return 20999;
        }
    }

    /** Hands a request's answer, an id, to a grammar or lexicon listener together with its error. */
    public static final class IdListener implements SpeechListener {
        public final GrammarListener grammar;
        public final LexiconListener lexicon;
        /**
         * The id stays null when no buffer arrives, so an error-free completion then reports a
         * null id.
         */
        public String id = null;

        public IdListener(GrammarListener grammar, LexiconListener lexicon) {
            this.grammar = grammar;
            this.lexicon = lexicon;
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            // A later buffer replaces an earlier one, so only the last id is reported.
            id = new String(buffer, StandardCharsets.UTF_8);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // On error the id is withheld, even if a buffer arrived.
            String answer = error == null ? id : null;
            if (grammar != null) {
                // The grammar listener wins when both are set; with neither set, the answer is
                // dropped.
                grammar.onBuildFinish(answer, error);
            } else if (lexicon != null) {
                lexicon.onLexiconUpdated(answer, error);
            }
        }
    }
}
