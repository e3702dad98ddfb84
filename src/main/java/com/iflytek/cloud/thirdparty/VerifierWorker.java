/*
 * Runs one voiceprint session on top of AudioSession. Volume and speech begin and end callbacks
 * are forwarded to the VerifierListener. At the end, finish passes the "sst" mode, the model id
 * and pass to MSC.voiceprint and posts the wrapped result. Every listener call goes through
 * main.post, so the listener hears events in posting order.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.VerifierListener;
import com.iflytek.msc.MSC;

import app.recognition.VerifyResult;
import app.speech.SessionParams;

/**
 * A speaker-verification session: trains ("sst" train, the default) or verifies ("sst" verify) the
 * speaker model "auth_id" on the speech it hears. The listener hears everything on the main thread.
 */
public final class VerifierWorker extends AudioSession {
    /**
     * Bound to the main looper; every listener call in this class is posted through it, never made
     * on the calling thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final VerifierListener listener;

    public VerifierWorker(Context context, SessionParams params, HandlerThread thread, VerifierListener listener) {
        super(context, params, thread);
        this.listener = listener;
    }

    @Override
    public String getTag() {
        return "ivp";
    }

    @Override
    public int defaultEos() {
        return 1800;
    }

    @Override
    public void onVolume(int volume, byte[] data) {
        main.post(() -> listener.onVolumeChanged(volume, data));
    }

    @Override
    public void onBegin() {
        main.post(listener::onBeginOfSpeech);
    }

    @Override
    public void onEnd() {
        main.post(listener::onEndOfSpeech);
    }

    /** Without a model id the session ends with error 20012. */
    @Override
    public void finish() throws SpeechError {
        SessionParams params = getParams();
        String authId = params.get("auth_id");
        if (TextUtils.isEmpty(authId)) {
            // Thrown before MSC is called, so no voiceprint call is made without an id.
            throw new SpeechError(20012);
        }
        VerifyResult result = new VerifyResult(MSC.voiceprint(params.getOrDefault("sst", "train"), authId, pass));
        main.post(() -> listener.onResult(result));
        // Exits with null after posting the result, so onExit posts no error on success.
        exit(null);
    }

    @Override
    public void onExit(SpeechError error) {
        // Base handling runs first; only a non-null error is passed on to the listener.
        super.onExit(error);
        if (error != null) {
            main.post(() -> listener.onError(error));
        }
    }
}
