/*
 * Evaluation session on top of AudioSession. The caller either passes one complete audio array or
 * lets the session record or receive written audio. Empty text is refused before any start. finish
 * scores what the pass took against the stored text and exits; errors reach the listener only
 * after the base exit.
 */
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import app.speech.SessionParams;

/**
 * An evaluation session: scores the speech against the text it should read. Its input ends only
 * when the caller ends it (or with the given audio). Its listener is called on the session's
 * thread.
 */
public class EvaluatorWorker extends AudioSession {
    private EvaluatorListener listener;
    private String text;
    private byte[] given;

    public EvaluatorWorker(Context context, SessionParams params, HandlerThread thread) {
        super(context, params, thread);
    }

    @Override
    public String getTag() {
        return "ise";
    }

    @Override
    public int defaultEos() {
        // Passed to the pass as vad_eos whenever that parameter is unset.
        return 0;
    }

    /** Evaluates the given audio, or when it is null the audio that comes, against the text. */
    public void evaluateAudio(byte[] audio, String text, EvaluatorListener listener) {
        // Stored before the start, since records and onStart read it on the session's thread.
        this.given = audio;
        start(text, listener);
    }

    /** Evaluates the audio that comes against the text, with the extra parameters ("k=v,..."). */
    public void evaluateText(String text, String params, EvaluatorListener listener) {
        // Merged into the session's own copy of the parameters before the start message reads
        // them.
        getParams().parseString(params);
        start(text, listener);
    }

    /** Empty text ends the session with error 20009 instead of starting it. */
    private void start(String text, EvaluatorListener listener) {
        this.text = text;
        // The listener is set before the empty check so that the error exit below can report to
        // it.
        this.listener = listener;
        if (TextUtils.isEmpty(text)) {
            // exit from the caller's thread is queued as MSG_EXIT; the session never starts and
            // onExit reports 20009.
            exit(new SpeechError(20009));
        } else {
            startSession();
        }
    }

    @Override
    public boolean records() {
        // Given audio means no recorder, even when audio_source asks for one.
        return given == null && super.records();
    }

    @Override
    public void onStart() throws Throwable {
        if (given != null) {
            // The whole array is taken as one piece. If the pass ends the input inside take, this
            // endInput returns at once; without speech it throws 10118.
            take(given);
            endInput();
        }
    }

    @Override
    public void onVolume(int volume, byte[] data) {
        listener.onVolumeChanged(volume, data);
    }

    @Override
    public void onBegin() {
        listener.onBeginOfSpeech();
    }

    @Override
    public void onEnd() {
        listener.onEndOfSpeech();
    }

    @Override
    public void finish() {
        listener.onResult(new EvaluatorResult(pass.evaluate(text)), true);
        exit(null);
    }

    @Override
    public void onExit(SpeechError error) {
        super.onExit(error);
        // On success nothing is reported here, because finish already gave the result before
        // exit(null).
        if (error != null) {
            listener.onError(error);
        }
    }
}
