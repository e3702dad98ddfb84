/*
 * Callbacks of a speech understanding session: volume updates and the begin and end of speech
 * while audio comes in, then a result or an error.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Listener of a speech understanding session. */
public interface SpeechUnderstanderListener {
    /** The volume of the latest audio, 0 to 30, with that audio. */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
