/*
 * Speaker verification on top of RecognizerSession's shared parameters, context and threads.
 * startListening gives start a VerifierWorker factory, and start keeps to one running session.
 * execute and command each send one model request through a new SpeechSession, which can run
 * beside that session. prepare makes the training passwords itself with no thread, and the int
 * returns only say whether a request got going.
 */
package app.speech;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.VerifierListener;
import com.iflytek.cloud.thirdparty.VerifierWorker;
import com.iflytek.cloud.thirdparty.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

import voice.util.BitmapUtils;

/**
 * The speaker-verification engine: one training or verification session at a time, each a
 * VerifierWorker on its own thread, and beside it the passwords to read and the model commands,
 * each a SpeechSession.
 */
public class SpeakerSession extends RecognizerSession {

    public SpeakerSession(Context context) {
        super(context);
    }

    /** A password of len digits for the speaker to read. */
    public String getPassword(int len) {
        return BitmapUtils.generateRandomCode(len);
    }

    /**
     * The passwords to train with, five of eight digits ({"num_pwd":[...]}), as one buffer in the
     * "rse" encoding, then the end; on the main thread.
     */
    public void prepare(SpeechListener listener) {
        // Every answer in prepare goes through this wrapper, so the caller's listener is not
        // called directly from here.
        SpeechListener answer = new ListenerDispatcher(listener);
        try {
            JSONArray passwords = new JSONArray();
            for (int i = 0; i < 5; i++) {
                passwords.put(getPassword(8));
            }
            String text = new JSONObject().put("num_pwd", passwords).toString();
            // A charset name under "rse" that the platform does not know throws here, before any
            // buffer is sent, and ends in the catch with 20999.
            answer.onBufferReceived(text.getBytes(parameters.getOrDefault("rse", "utf-8")));
            // A null error marks success.
            answer.onCompleted(null);
        } catch (Exception e) {
            DebugLog.error(e);
            answer.onCompleted(new SpeechError(20999));
        }
    }

    /** Starts a session with the current parameters: 0, 21001 before the SDK init, 21005 while one runs. */
    public int startListening(VerifierListener listener) {
        // The factory gets the thread that start supplies and the shared parameters object itself,
        // not a copy as execute makes.
        return start("ivp", thread -> new VerifierWorker(appContext, parameters, thread, listener));
    }

    /** Runs the model command cmd ("que" asks for it, "del" deletes it) on the speaker model authId. */
    public int execute(String cmd, String authId, SpeechListener listener) {
        // The copy keeps cmd and auth_id out of the session parameters that startListening and
        // later commands read.
        SessionParams params = parameters.copy();
        params.set("cmd", cmd);
        params.set("auth_id", authId);
        return command(params, listener);
    }

    /**
     * Runs the model command of the parameters in a SpeechSession; the listener hears its answer
     * ({'ret':code,'cmd':command}) and its end on the main thread.
     */
    public int command(SessionParams params, SpeechListener listener) {
        try {
            // Each command gets its own SpeechSession and thread, so 0 only means the request was
            // sent off; its outcome arrives through the listener.
            new SpeechSession(appContext, startThread("ivp")).startRequest(params,
                    new SpeechSession.MainThreadListener(listener));
            return 0;
        } catch (Throwable e) {
            DebugLog.error(e);
            // Any Throwable, Errors included, is logged and becomes 20999 without a listener call.
            return 20999;
        }
    }
}
