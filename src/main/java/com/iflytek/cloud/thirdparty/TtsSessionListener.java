package com.iflytek.cloud.thirdparty;

import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;

/** Listener of a synthesis session (TtsSession). */
public interface TtsSessionListener {
    /** The session ended; the error is null on success. */
    void onCompleted(SpeechError error);

    /**
     * Synthesized audio of the text from begin to end (character positions), the progress in
     * percent of the scale, and extra info as JSON or null.
     */
    void onAudio(ArrayList<byte[]> audio, int progress, int begin, int end, String info);
}
