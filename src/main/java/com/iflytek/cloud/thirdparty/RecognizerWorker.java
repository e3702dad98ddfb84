/*
 * Recognition session on top of AudioSession. All listener calls are posted to a main-looper
 * Handler, so they run in order but after the session thread has moved on. finish chooses
 * understanding or plain recognition from asr_sch, posts one final result and exits; errors are
 * posted after the base exit.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.msc.MSC;

import app.speech.SessionParams;

/**
 * A recognition session: its result is the words heard or, with "asr_sch" 1, the understanding
 * of them. The listener hears everything on the main thread.
 */
public final class RecognizerWorker extends AudioSession {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RecognizerListener listener;

    public RecognizerWorker(Context context, SessionParams params, HandlerThread thread, RecognizerListener listener) {
        super(context, params, thread);
        this.listener = listener;
    }

    @Override
    public String getTag() {
        return "iat";
    }

    @Override
    public int defaultEos() {
        // When vad_eos is unset, 1800 ms of silence after speech ends the input.
        return 1800;
    }

    @Override
    public void onVolume(int volume, byte[] data) {
        // The array handed to the listener is the same one that take stored in the session's
        // audio.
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

    @Override
    public void finish() {
        SessionParams params = getParams();
        // Only the exact string "1" selects understanding of the pass's text; any other value, or
        // none, gives the recognized text.
        RecognizerResult result = new RecognizerResult("1".equals(params.get("asr_sch"))
                ? MSC.understand(pass.text(), params.get("nlp_version")) : pass.recognize());
        main.post(() -> listener.onResult(result, true));
        exit(null);
    }

    @Override
    public void onExit(SpeechError error) {
        super.onExit(error);
        if (error != null) {
            main.post(() -> listener.onError(error));
        }
    }
}
