/*
 * Callbacks of one recognition session. RecognizerWorker posts each of them through a main-looper
 * Handler, in the order volume, begin, end, then a result or an error.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Listener of a recognition session; its calls arrive on the main thread. */
public interface RecognizerListener {
    /** The volume of the latest audio, 0 to 30, with that audio. */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    /** A result; isLast marks the session's final one. */
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
